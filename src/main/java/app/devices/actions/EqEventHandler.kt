package app.devices.actions

import androidx.lifecycle.viewModelScope
import com.ui.unifi.play.viewmodel.devices.DeviceDetailViewModel
import kotlinx.coroutines.launch

/**
 * Handles set-EQ-data events emitted during EQ adjustments.
 */
internal class EqEventHandler(
        private val deviceViewModel: DeviceDetailViewModel,
) {

    /** Blocks or unblocks UI state updates and applies the equalizer data in the repository's scope. */
    suspend fun invoke(event: SetEqDataEvent) {
        // Blocking and the profile write are launched separately in two scopes, and invoke returns
        // without waiting for either.
        deviceViewModel.viewModelScope.launch { uiStateBlockerSuspend(event.isFinished, deviceViewModel) }

        with(deviceViewModel.repositoryProvider) {
            externalScope.launch { setEqualizerProfile(deviceViewModel.deviceId, event.profile, event.gains, event.isFinished) }
        }
    }
}
