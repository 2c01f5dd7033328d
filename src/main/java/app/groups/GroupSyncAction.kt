/*
 * Sets the synchronize flag on each device of the group with one call per device, and sends
 * nothing when the group flow's first value is null.
 */
package app.groups

import kotlinx.coroutines.flow.first
import com.ui.unifi.play.viewmodel.groups.TorveTorViewModel

class GroupSyncAction(
    private val viewModel: TorveTorViewModel,
    private val flag: Boolean,
) {
    suspend operator fun invoke() {
        val devices = viewModel.groupFlow.first() ?: return
        devices.forEach {
            viewModel.speakerRepository.provider.get().updateGroupSynchronize(
                it.id,
                flag
            )
        }
    }
}
