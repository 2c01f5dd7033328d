/*
 * Seeds the main view model's selected-device list with two discovered Wi-Fi speakers, then opens
 * the standalone device-selection screen directly, without any scan. One test checks that Next
 * stays off until a speaker is picked and that only the picked speaker reaches the setup state.
 * The other picks both speakers and then checks the controls under the two string resources.
 */
package app.devicesetup

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.ui.unifi.play.R
import com.ui.unifi.play.navigation.Screen
import com.ui.unifi.play.ucore.data.ConnectType
import com.ui.unifi.play.viewmodel.data.DeviceStateType
import com.ui.unifi.play.viewmodel.data.device.StateDeviceItemData
import model.DeviceModel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J2: the found speakers are listed; only the picked one goes on to setup. */
@RunWith(RobolectricTestRunner::class)
class PickDevicesTest {
    @get:Rule
    val main = MainOnWifi()
    private val rule get() = main.compose

    /**
     * Builds a discovered Wi-Fi item whose MAC ends in its id, so "1" gives 0c:ea:14:00:00:01 and
     * each item's MAC differs.
     */
    private fun found(id: String, title: String) = StateDeviceItemData(
        id, title, DeviceModel.UPL_AMP_W, "0c:ea:14:00:00:0$id", "",
        deviceStateType = DeviceStateType.DEVICE_STATE_TYPE_DISCOVERED, connectType = ConnectType.WiFi,
    )

    @Test
    fun onlyThePickedSpeakerGoesOnToSetup() {
        val vm = main.activity.mainActivityViewModel
        // The list is set before the screen opens, so the screen shows both rows on its first
        // composition.
        vm.selectedDeviceListState.value = listOf(found("1", "Kitchen"), found("2", "Hall"))
        main.open(Screen.SelectSetupStandaloneDevice.route)

        rule.onNodeWithText("Next").assertIsNotEnabled()
        rule.onNodeWithText("Hall").performClick()
        rule.onNodeWithText("Next").assertIsEnabled().performClick()
        rule.waitForIdle()

        // Only "Hall" was clicked, so the setup state must hold it alone and not "Kitchen".
        assertEquals(listOf("Hall"), vm.setupUiState.value.selectedDevices.map { it.title })
    }

    @Test
    fun deselectAllStaysOpenWhenAllArePicked() {
        main.activity.mainActivityViewModel.selectedDeviceListState.value = listOf(found("1", "Kitchen"), found("2", "Hall"))
        main.open(Screen.SelectSetupStandaloneDevice.route)

        rule.onNodeWithText("Kitchen").performClick()
        rule.onNodeWithText("Hall").performClick()
        // With both rows picked, the control labelled by the first string is clicked, and the one
        // labelled by the second must still be enabled afterwards.
        rule.onNodeWithText(main.activity.getString(R.string.string_7f1203db)).performClick()
        rule.onNodeWithText(main.activity.getString(R.string.string_7f1201cb)).assertIsEnabled()
    }
}
