/*
 * Tests the discovery prompt composable on its own. It is fed by the view model of a MainActivity
 * built through Robolectric, and it uses its own AlarmDialogController and dialog host. Sending a
 * DiscoveredDevicesEvent on the view model must open a NewDevicesDiscovered dialog whose items are
 * ordered, flagged as adopted by their service UUID, and ranked by signal. Closing the dialog
 * clears it and records both ids as dismissed.
 */
package app.discovery

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.navigation.compose.rememberNavController
import app.console.tasks.DiscoveredDevicesEvent
import app.count.BluetoothDeviceItem
import app.devicesetup.WAIT_MILLIS
import app.nav.graph.AppLocals
import app.player.ui.AlarmDialogController
import app.player.ui.AlarmDialogHost
import androidx.compose.ui.test.onNodeWithText
import app.player.ui.NewDevicesDiscovered
import bleservice.BleService
import com.ui.unifi.play.MainActivity
import com.ui.unifi.play.model.data.device.BleDiscoveredDevice
import com.ui.unifi.play.ucore.data.DeviceState
import com.ui.unifi.play.ucore.data.ExtraInfo
import model.DeviceModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import signal.SignalRange
import stubs.keystore.FakeAndroidKeyStore

/** The start destination's new-devices prompt, on the main view model of a started MainActivity. */
@RunWith(RobolectricTestRunner::class)
class DiscoveryPromptTest {
    /**
     * createComposeRule hosts the content in its own activity. MainActivity is built separately,
     * only for its view model.
     */
    @get:Rule
    val compose = createComposeRule()

    /**
     * Builds a factory-style BLE device whose MAC ends in its id. Only the id, the RSSI and the
     * advertised UUID vary between calls; every extra-info field is null or zero.
     */
    private fun ble(id: String, rssi: Int, uuid: java.util.UUID) = BleDiscoveredDevice(
        id = id, model = DeviceModel.UPL_AMP_W, mac = "aa:bb:cc:dd:ee:0$id", name = "", state = DeviceState.DISCOVERED,
        rssi = rssi, uuid = uuid,
        extraInfo = ExtraInfo(ethIP = null, ethMac = null, linkQuality = null, linkedSSID = null, locating = null,
            model = null, outgoingIP = null, outgoingIface = null, outgoingMac = null, platform = null, uptime = 0L,
            version = null, wifiIP = null, wifiMac = null),
    )

    @Test
    fun discoveredDevicesArePromptedAndClosingDismissesThem() {
        // The in-memory keystore goes in before MainActivity is built.
        FakeAndroidKeyStore.install()
        val vm = Robolectric.buildActivity(MainActivity::class.java).setup().get().mainActivityViewModel
        val dialogs = AlarmDialogController()
        compose.setContent {
            // The prompt and the host read the nav controller and the dialog controller from these
            // locals, so both share the same dialogs instance.
            CompositionLocalProvider(
                AppLocals.LocalNavController provides rememberNavController(),
                AppLocals.LocalAlarmDialogController provides dialogs,
            ) {
                DeviceScreenComposables.DiscoveryPrompt(vm, {})
                AlarmDialogHost(dialogs)
            }
        }
        compose.waitForIdle()

        // One speaker already adopted (configured service), one factory-new and far away.
        vm.discoveredDevicesEvents.trySend(DiscoveredDevicesEvent(listOf(
            ble("2", -90, BleService.UPL_AMP_W.factoryUuid),
            ble("1", -60, BleService.UPL_AMP_W.configuredUuid),
        )))
        compose.waitUntil("the discovery dialog open", WAIT_MILLIS) { dialogs.dialogState.value != null }

        val prompt = dialogs.dialogState.value as NewDevicesDiscovered
        val items = prompt.devices.map { it as BluetoothDeviceItem }
        // The devices are sent as "2" then "1" but come back as "1" then "2". "1" is the device
        // with the configured UUID and the stronger signal.
        assertEquals(listOf("1", "2"), items.map { it.id })
        assertEquals(listOf(true, false), items.map { it.isAdopted })
        // The two RSSI values map to different ranges: -60 to NEAR and -90 to VERY_FAR.
        assertEquals(listOf(SignalRange.NEAR, SignalRange.VERY_FAR), items.map { it.signalStrength })

        // The host draws the prompt: the sheet pages through the devices, the first showing its model.
        compose.onNodeWithText("UPL-AMP-W").assertExists()
        // runOnIdle calls the close handler once composition has settled. The dialog state is
        // cleared by the time the call returns.
        compose.runOnIdle { prompt.onCloseClick() }
        assertNull(dialogs.dialogState.value)
        // Both ids must be dismissed, not only the one the sheet was showing.
        assertTrue(vm.dismissedDeviceIds.containsAll(listOf("1", "2")))
    }
}
