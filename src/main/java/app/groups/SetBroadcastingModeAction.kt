/*
 * Applies the chosen broadcasting mode to the view model's group through its alarm repository, as
 * a suspend function that takes a coroutine scope.
 */
package app.groups

import kotlinx.coroutines.CoroutineScope

import com.ui.unifi.play.ucore.data.StreamBroadcastingMode
import com.ui.unifi.play.viewmodel.groups.TorveTorViewModel

class SetBroadcastingModeAction(
    private val viewModel: TorveTorViewModel,
    private val mode: StreamBroadcastingMode,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.alarmRepository.setBroadcastingMode(viewModel.groupId, mode)
    }
}
