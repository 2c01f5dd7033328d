package com.ui.unifi.play.viewmodel.groups

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavHostController
import app.device.GroupVolumeFlows
import app.device.StandaloneDeviceController
import app.devices5.DeviceController
import app.group.SpeakerSpace
import app.nav.graph.AppLocals
import app.navigation.GroupDevice
import app.torvetor.TorveTorScreen
import com.ui.core.ui.theme.UiTheme
import com.ui.unifi.play.PlayApplication
import com.ui.unifi.play.alarm.presentation.awaitMain
import com.ui.unifi.play.ucore.data.Group
import com.ui.unifi.play.ucore.data.GroupType
import com.ui.unifi.play.ucore.data.StreamBroadcastingMode
import com.ui.unifi.play.utility.UiStateUpdateBlocker
import com.ui.unifi.play.viewmodel.data.device.DeviceViewItemDataFactory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import volume.VolumeController

/** Job E3 on the group screen: it shows the group and its member; the synchronise switch reaches the speaker. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PlayApplication::class)
class GroupScreenTest {
    @get:Rule val compose = createComposeRule()

    @Test
    fun syncSwitchReachesTheSpeaker() {
        SpeakerSpace().use { space ->
            val member = GroupDevice("AMP-1", "UPL-AMP-W", "AMP-1", "Lobby", "127.0.0.1", true)
            runBlocking {
                space.local.insertGroups(arrayOf(Group("g1", "Hall", devices = listOf(member), type = GroupType.GROUP, broadcastingMode = StreamBroadcastingMode.DEFAULT)))
            }
            val ga = space.groupActions
            val controller = StandaloneDeviceController(space.repository, 0)
            val model = TorveTorViewModel(
                SavedStateHandle(mapOf("groupId" to "g1")), ga, GroupVolumeFlows(ga, space.devices), VolumeController(space.provider, space.scope),
                UiStateUpdateBlocker(), ga, DeviceController(space.provider), ga, ga, ga, controller, controller, ga, DeviceViewItemDataFactory(space.app),
            )
            compose.setContent {
                CompositionLocalProvider(AppLocals.LocalNavController provides NavHostController(space.app)) {
                    UiTheme(darkTheme = false) { TorveTorScreen(model, {}, {}) }
                }
            }

            awaitMain { model.uiState.value.takeIf { it.groupName == "Hall" && it.deviceItems.size == 1 } }
            val title = (model.uiState.value.deviceItems[0] as com.ui.unifi.play.viewmodel.data.device.StateDeviceItemData).title
            compose.waitUntil(10_000) { compose.onAllNodes(androidx.compose.ui.test.hasText(title)).fetchSemanticsNodes().isNotEmpty() }
            compose.onAllNodes(androidx.compose.ui.test.hasText("Hall"))[0].assertExists()
            val before = space.speaker.requests.size
            compose.onNodeWithText(space.app.getString(2131886704)).performClick()

            // The switch starts on (devices synchronised): the tap turns it off on the speaker.
            val sent = awaitMain { space.speaker.requests.drop(before).firstOrNull { it.startsWith("set_sync_devices") } }
            assertTrue(sent, "\"enable\":false" in sent)
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        }
    }
}
