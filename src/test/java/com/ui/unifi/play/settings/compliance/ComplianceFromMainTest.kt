package com.ui.unifi.play.settings.compliance

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.devicesetup.WAIT_MILLIS
import com.ui.unifi.play.ApplicationComponent
import com.ui.unifi.play.MainActivity
import com.ui.unifi.play.PlayApplication
import com.ui.unifi.play.R
import com.ui.unifi.play.device.data.local.entity.DeviceEntity
import com.ui.unifi.play.navigation.Screen
import com.ui.unifi.play.ucore.data.DeviceState
import kotlinx.coroutines.runBlocking
import model.DeviceModel
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.keystore.FakeAndroidKeyStore

/** M1 from the program's start: the settings hub's compliance entry shows one tab per owned model of the controllable speakers. */
@RunWith(RobolectricTestRunner::class)
class ComplianceFromMainTest {
    init {
        FakeAndroidKeyStore.install()
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private fun device(id: String, model: DeviceModel, state: DeviceState) =
        DeviceEntity(id = id, model = model, name = id, mac = id, state = state)

    @Test
    fun oneTabPerOwnedModelOfControllableSpeakersOnly() {
        val activity = rule.activity
        val dao = ((activity.application as PlayApplication).componentManager().generatedComponent() as ApplicationComponent).getDeviceDao()
        runBlocking {
            dao.upsertAllDevice(listOf(
                device("a", DeviceModel.UPL_AMP_B, DeviceState.ADOPTED),
                device("b", DeviceModel.UPL_AMP_B, DeviceState.ADOPTED),
                device("c", DeviceModel.UPL_AMP_W, DeviceState.ADOPTED),
            ))
        }
        rule.runOnUiThread { activity.navController.navigate(Screen.HomeSetting.route) }
        // The entry shows once the hub has seen a controllable speaker.
        val entry = activity.getString(R.string.spotify_title)
        rule.waitUntil("the compliance entry shown", WAIT_MILLIS) { rule.onAllNodesWithText(entry).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText(entry).performClick()

        // Two speakers of one model give one tab.
        rule.waitUntil("one UPL-AMP-W tab", WAIT_MILLIS) { rule.onAllNodesWithText("UPL-AMP-W").fetchSemanticsNodes().size == 1 }
        rule.onAllNodesWithText("UPL-AMP-B").fetchSemanticsNodes().single()
        // The United States row names its FCC ID.
        rule.onNodeWithText("FCC ID: SWX-UPLA").assertExists()
        // A speaker that is no longer adopted is not owned: one model left, so no tabs.
        runBlocking { dao.upsertAllDevice(listOf(device("c", DeviceModel.UPL_AMP_W, DeviceState.DISCOVERED))) }
        rule.waitUntil("the UPL-AMP-W tab gone", WAIT_MILLIS) { rule.onAllNodesWithText("UPL-AMP-W").fetchSemanticsNodes().isEmpty() }
    }
}
