package app.devicesetup

import android.Manifest
import android.bluetooth.BluetoothManager
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import bleservice.BleService
import com.ui.unifi.play.model.repository.ble.datasource.DeviceBleRemoteDataSource
import com.ui.unifi.play.model.repository.ble.playSpeaker
import com.ui.unifi.play.navigation.Screen
import com.ui.unifi.play.ucore.data.ConnectType
import com.ui.unifi.play.viewmodel.data.DeviceStateType
import com.ui.unifi.play.viewmodel.data.device.SelectedSetupUiState
import com.ui.unifi.play.viewmodel.data.device.StateDeviceItemData
import kotlin.concurrent.thread
import model.DeviceModel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.ble.BleSpeakerStandIn

/**
 * J4: on the Wi-Fi password step of wireless setup, Next stays off until a password is typed (the
 * harmless mistake: an empty one); the typed password then reaches the speaker over BLE with the
 * network picked before. A network typed in by hand can be marked open by its own row, and then
 * needs no password.
 */
@RunWith(RobolectricTestRunner::class)
class WifiPasswordStepTest {
    @get:Rule
    val main = MainOnWifi()
    private val rule get() = main.compose

    /**
     * One MAC serves as the remote device's address, the picked item's id and MAC, and the
     * data-source map key, so all of these refer to the same speaker.
     */
    private val mac = "AA:BB:CC:00:00:12"

    @Test
    fun theTypedPasswordReachesTheSpeakerOverBle() {
        val activity = main.activity
        // The permission is granted on the shadow application so the app's Bluetooth connect calls
        // are not refused for lacking it.
        shadowOf(activity.application).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        val vm = activity.mainActivityViewModel
        val device = activity.getSystemService(BluetoothManager::class.java)!!.adapter.getRemoteDevice(mac)
        val speaker = BleSpeakerStandIn()
        val radio = thread(isDaemon = true) { playSpeaker(device, speaker) }
        // The data source is keyed by the same MAC that the picked item uses as its id.
        vm.bleRepository.bleRemoteDataSources[mac] = DeviceBleRemoteDataSource(
            activity, vm.bleRepository, device, "UPL-AMP", DeviceModel.UPL_AMP_W, -50, mac, BleService.UPL_AMP_W.factoryUuid.toString(),
        )
        val picked = StateDeviceItemData(
            mac, "Kitchen", DeviceModel.UPL_AMP_W, mac, "",
            deviceStateType = DeviceStateType.DEVICE_STATE_TYPE_DISCOVERED, isSelected = true, connectType = ConnectType.BlueTooth,
        )
        // The setup state is replaced with one selected Bluetooth device, so the password step has
        // exactly that speaker to send credentials to.
        vm.setupUiStateFlow.value = SelectedSetupUiState(selectedDevices = listOf(picked))
        main.open(Screen.WirelessSetupPasswordInput.createRoute("Home"))

        rule.onNodeWithText("Home").assertExists()
        rule.onNodeWithText("Button next").assertIsNotEnabled()
        rule.onNodeWithText("Wifi password label").performTextInput("secret")
        rule.onNodeWithText("Button next").performClick()
        rule.waitUntil("the speaker given Wi-Fi credentials", WAIT_MILLIS) { speaker.wifi != null }

        assertEquals("Home", speaker.wifi!!["ssid"])
        assertEquals("secret", speaker.wifi!!["password"])
        radio.interrupt()
    }

    @Test
    fun aTypedOpenNetworkHasItsOwnRowAndNeedsNoPassword() {
        main.open(Screen.WirelessSetupWifiInput.route)
        // The default security row is shown before any choice is made.
        rule.onNodeWithText("Label wpax").assertExists()
        rule.onNodeWithText("Setup wireless ssid").performTextInput("Cafe")
        // An SSID typed without a password, under the default security, still leaves Next off.
        rule.onNodeWithText("Button next").assertIsNotEnabled()
        rule.onNodeWithText("None").performClick()
        rule.onNodeWithText("Wifi password label").assertDoesNotExist()
        rule.onNodeWithText("Button next").assertIsEnabled()
    }
}
