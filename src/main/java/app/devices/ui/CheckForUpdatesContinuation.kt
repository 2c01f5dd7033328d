package app.devices.ui

import com.ui.unifi.play.update.presentation.CheckForUpdatesViewModel
import kotlinx.coroutines.CoroutineScope

// Coroutine body that hands the selected devices to the view model's updater.
internal fun updateSelectedDevices(
    viewModel: CheckForUpdatesViewModel,
    devices: Set<String>,
): suspend CoroutineScope.() -> Unit = {
    viewModel.updateRepository.forceUpdateDevices(devices)
}
