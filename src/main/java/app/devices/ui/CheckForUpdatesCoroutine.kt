package app.devices.ui

import com.ui.unifi.play.update.presentation.CheckForUpdatesViewModel
import kotlinx.collections.immutable.toImmutableSet
import kotlinx.coroutines.flow.update

/**
 * Refreshes the update information, then reports either the devices that can be updated
 * or that no update is available.
 */
internal suspend fun CheckForUpdatesViewModel.runUpdateCheck() {
    // The loading flag covers only the refresh, not the device lookup.
    mutableIsLoading.update { true }
    updateRepository.refreshUpdateInfo()
    mutableIsLoading.update { false }

    // first() takes the current snapshot only; a null list counts as empty and reports no updates.
    val devices = updateRepository.updatableDevices()

    if (devices.isEmpty()) {
        mutableEvents.emit(UpdatesAreNotAvailable)
    } else {
        mutableEvents.emit(DevicesAreUpdatable(devices.toImmutableSet()))
    }
}
