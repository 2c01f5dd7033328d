/*
 * Removes one device: it logs the removal when the repository still returns the device, removes it
 * through the view model, waits five seconds, and then drops its id from the pending-adopt set.
 */
package app.console.tasks

import com.ui.unifi.play.model.data.device.AmpDevice
import com.ui.unifi.play.viewmodel.MainActivityViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.withLock

/**
 * Device/amp removal task.
 */
class DeviceAmpRemovalTask
    constructor(
        private val viewModel: MainActivityViewModel,
        private val deviceId: String,
    ) {
        /**
         * Removes device from console and clears pending adopt state.
         */
        suspend fun run() {
            val ampDevice: AmpDevice? =
                viewModel.deviceRepositoryProvider.get().getDeviceById(deviceId)
            if (ampDevice != null) {
                viewModel.eventLogger.removeDevice(ampDevice)
            }
            viewModel.removeDevice(deviceId, z1 = true)
            delay(5_000)
            // Taking pendingMutex serializes this removal with any other code that holds the same
            // lock.
            viewModel.pendingMutex.withLock {
                viewModel.pendingAdoptIds.remove(deviceId)
            }
        }
    }
