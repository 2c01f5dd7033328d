package app.groups

import com.ui.unifi.play.ucore.data.StreamBroadcastingMode
import com.ui.unifi.play.viewmodel.groups.TorveTorViewModel

class SetBroadcastingModeAction(
    private val viewModel: TorveTorViewModel,
    private val mode: StreamBroadcastingMode,
) {
    suspend operator fun invoke() {
        // Set once for the whole group by its id, unlike the per-device brightness actions.
        viewModel.alarmRepository.setBroadcastingMode(viewModel.groupId, mode)
    }
}
