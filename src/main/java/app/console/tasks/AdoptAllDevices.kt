package app.console.tasks

import logging.AppLogger
import com.ui.unifi.play.ucore.data.ConnectType
import com.ui.unifi.play.utility.ErrorMessage
import com.ui.unifi.play.viewmodel.MainActivityViewModel
import com.ui.unifi.play.viewmodel.data.DeviceAdoptState

/** Adopt all non-adopted selected devices. */
class AdoptAllDevices(
    private val viewModel2: MainActivityViewModel,
    private val consoleId2: String,
    private val consoleName2: String?
) {
    suspend operator fun invoke() {
        // Cleared before any device work, even if the loop returns early.
        viewModel2.isFirstLoad = false
        val selectedDevices = viewModel2.setupUiState.value.selectedDevices
        // Already adopted devices are skipped; the selection is read once, before the loop.
        val devicesToProcess = selectedDevices.filter {
            it.adoptState != DeviceAdoptState.ADOPTED
        }

        devicesToProcess.forEach { device ->
            AppLogger.log("adoptAllDevices: Start adopt= ${device.title}, ${device.mac}, ${device.connectType}")

            // Devices connect one at a time, each after the previous one finishes.
            val connectError = viewModel2.connectDeviceToWifi(consoleId2, consoleName2 ?: "", device)

            when (connectError) {
                null -> { /* proceed to adopt */ }
                // Returns from invoke, so remaining devices and the cleanup launch are skipped.
                ErrorMessage.Unauthorised -> return // Stop all on auth error
                else -> {
                    // Continue with the next device on other errors
                    return@forEach
                }
            }

            // AutoLink devices
            if (device.connectType == ConnectType.AutoLink) {
                AppLogger.log("[AutoLink] adoptAutoLinkDevice: ${device.mac}")
                viewModel2.startAdoption(device)
                viewModel2.deviceRepositoryProvider.get().autoLinkWifiDevice(device.id)
            }

            // Set state to adopting
            viewModel2.setAdoptState(device.id, DeviceAdoptState.ADOPTING)
            viewModel2.setDeviceProgress(0.5f, device.id)

            // Start one state update job per device
            if(!viewModel2.adoptRetryJobs.containsKey(device.id))
                // The guard keeps one update job per device across repeated invocations.
                viewModel2.adoptRetryJobs[device.id] = viewModel2.launchInScope {
                     DeviceStateUpdateTask(viewModel2,device).run()
                }

            // Adopt the device
            viewModel2.adoptStandaloneDevice(device)
        }

        // Delete completed devices when done
        viewModel2.launchInScope { DeleteCompletedDevices(viewModel2).run() }
    }
}
