/*
 * Rebuilds the all-groups screen state. It refreshes pendingGroups, maps each group that has a
 * present device to a row through GroupUiStateMapper, and replaces _groupsState.
 */
package app.groups

import app.volume.GroupVolumes
import com.ui.unifi.play.model.data.device.AmpDevice
import com.ui.unifi.play.ucore.data.Group
import com.ui.unifi.play.viewmodel.groups.AllGroupsViewModel
import kotlinx.coroutines.flow.update

class AllGroupsStateCollector(private val viewModel: AllGroupsViewModel) {

    suspend operator fun invoke(groups: List<Group>, devices: List<AmpDevice>, flag: Boolean) {
        // Cleared first, so it holds only the devices from this call that match the fixed space
        // value.
        viewModel.pendingGroups.clear()
        viewModel.pendingGroups.addAll(devices.filter {
            it.info.space == "UniFi Play"
        })

        @Suppress("UNCHECKED_CAST")
        val groupStates = groups.asSequence()
            .filter { group -> devices.any { it.id in group.devices.map { d -> d.deviceId } } }
            .map { group -> group to devices.filter { it.id in group.devices.map { d -> d.deviceId } } }
            .mapNotNull(GroupUiStateMapper(viewModel, flag) as (Pair<Group, List<AmpDevice>>) -> GroupUiState?)
            .sortedBy { it.title }
            .distinctBy { it.id }
            .toList()

        viewModel._groupsState.update {
            AllGroupsScreenUiState(
                groups = if (groupStates.isNotEmpty()) {
                    groupStates + GroupUiState(
                        id = "New Zone ",
                        title = "",
                        totalDevices = 0,
                        volumes = GroupVolumes()
                    )
                } else {
                    groupStates
                },
                hasDevice = devices.isNotEmpty()
            )
        }
    }
}
