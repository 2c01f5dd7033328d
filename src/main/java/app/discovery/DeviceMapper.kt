/*
 * After a fixed delay, turns a batch of discovered devices into list items and shows them as a
 * new-devices dialog through the shared dialog controller. Bluetooth devices become items carrying
 * a signal range and a flag for whether their UUID matches a configured BLE service. Every other
 * device becomes a network item. The dialog gets two handlers: confirm dismisses and then runs the
 * callback, while close only dismisses. Dismissing records each shown id in the view model and
 * clears the dialog.
 */
package app.discovery

import androidx.compose.runtime.State
import app.count.BluetoothDeviceItem
import app.count.LocalNetworkItem
import bleservice.BleService
import app.player.ui.AlarmDialogController
import app.player.ui.NewDevicesDiscovered
import app.console.tasks.DiscoveredDevicesEvent
import signal.SignalRange
import com.ui.unifi.play.model.data.device.AmpDevice
import com.ui.unifi.play.model.data.device.BleDiscoveredDevice
import com.ui.unifi.play.viewmodel.MainActivityViewModel
import kotlinx.coroutines.delay

class DeviceMapper(
    private val delayMillis: Long,
    private val viewModel: MainActivityViewModel,
    private val uiState: State<AlarmDialogController>,
    private val callback: () -> Unit
) {

    suspend fun run(input: DiscoveredDevicesEvent) {
        // Sorting by id fixes the order of the items in the dialog.
        val devices = input.devices.sortedWith(compareBy { it.id })
        // Closing the prompt (DeferredAction kind 12): its devices are not prompted again.
        val deviceMenuResource: () -> Unit = {
            viewModel.dismissedDeviceIds.addAll(devices.map { it.id })
            uiState.value.setDialogState(null)
        }
        // The controller is read only after this wait, so the dialog goes to whichever controller
        // the state holds at that moment.
        delay(delayMillis)

        uiState.value.setDialogState(NewDevicesDiscovered(devices.mapTo(ArrayList()) {
            when (it) {
                is BleDiscoveredDevice -> {
                    val rssi = it.rssi
                    // Nearest range whose threshold the RSSI lies above, VERY_FAR otherwise
                    val signalStrength = when {
                        // Checks run from the nearest range down, so an RSSI above several
                        // thresholds gets the nearest. A value exactly equal to a threshold falls
                        // through to the next range.
                        rssi > SignalRange.VERY_NEAR.strength -> SignalRange.VERY_NEAR
                        rssi > SignalRange.NEAR.strength -> SignalRange.NEAR
                        rssi > SignalRange.NOT_NEAR.strength -> SignalRange.NOT_NEAR
                        else -> SignalRange.VERY_FAR
                    }
                    // The last argument is true when any BleService entry's configuredUuid equals
                    // this device's uuid.
                    BluetoothDeviceItem(
                        it.id,
                        it.outerName,
                        it.outerMacAddress,
                        Long.MIN_VALUE,
                        it.model,
                        "",
                        signalStrength,
                        BleService.entries.firstOrNull { c -> c.configuredUuid == it.uuid } != null
                    )
                }

                else -> LocalNetworkItem(
                    it.id,
                    it.outerName,
                    it.outerMacAddress,
                    it.outerUptime ?: 0L,
                    it.model,
                    it.outerConnectionType,
                    (it as? AmpDevice)?.ip ?: ""
                )
            }
        }, {
            // Dismissal runs first, so the ids are recorded and the dialog cleared before the
            // callback runs.
            deviceMenuResource()
            callback()
        }, deviceMenuResource))
    }
}
