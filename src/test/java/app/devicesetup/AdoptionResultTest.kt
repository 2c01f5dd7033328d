package app.devicesetup

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.ui.unifi.play.model.data.device.AmpDevice
import com.ui.unifi.play.navigation.Screen
import com.ui.unifi.play.ucore.data.ConnectType
import com.ui.unifi.play.ucore.data.DeviceState
import com.ui.unifi.play.ucore.data.ExtraInfo
import com.ui.unifi.play.viewmodel.data.DeviceAdoptState
import com.ui.unifi.play.viewmodel.data.DeviceStateType
import com.ui.unifi.play.viewmodel.data.device.StateDeviceItemData
import model.DeviceModel
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLooper
import org.robolectric.RobolectricTestRunner
import stubs.speaker.SpeakerStandIn

/**
 * J5: setup runs from the picked speaker's Next to the status screen, which shows the result the
 * adoption reports: the speaker on the LAN answers over MQTT, so it ends adopted and Continue
 * opens.
 */
@RunWith(RobolectricTestRunner::class)
class AdoptionResultTest {
    private val speaker = SpeakerStandIn("AMP-1").apply { outgoingIface = "wlan0" }.start()

    @get:Rule
    val main = MainOnWifi(speaker)
    private val rule get() = main.compose

    @Test
    fun aSpeakerOnTheLanEndsAdoptedAndSetupCanContinue() {
        val vm = main.activity.mainActivityViewModel
        // The app's LAN scan hands its first (empty) batch on a second after the start, and a batch drops the
        // Wi-Fi devices no packet announced: let it pass before the speaker is listed as found.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        val lan = ExtraInfo(ConnectType.WiFi, null, null, null, "Home", null, null, null, null, null, null, 0, null, null, null)
        vm.discoveredDevices.value = listOf(
            AmpDevice("AMP-1", DeviceModel.UPL_AMP_W, lan, "0c:ea:14:00:00:01", "Lobby", state = DeviceState.DISCOVERED, ip = "127.0.0.1", firmwareVersion = "1.0.0", lastBootTimestamp = 0),
        )
        vm.selectedDeviceListState.value = listOf(
            StateDeviceItemData(
                "AMP-1", "Lobby", DeviceModel.UPL_AMP_W, "0c:ea:14:00:00:01", "127.0.0.1",
                deviceStateType = DeviceStateType.DEVICE_STATE_TYPE_DISCOVERED, isSelected = true, connectType = ConnectType.WiFi,
            ),
        )
        main.open(Screen.SelectSetupStandaloneDevice.route)

        rule.onNodeWithText("Next").performClick()
        waitWithClock { vm.setupUiState.value.isAllCompleted }
        rule.waitForIdle()

        assertEquals(DeviceAdoptState.ADOPTED, vm.setupUiState.value.selectedDevices.single().adoptState)
        rule.onNodeWithText("Text setup complete with success").assertExists()
        rule.onNodeWithText("Continue string").assertIsEnabled()
    }
}
