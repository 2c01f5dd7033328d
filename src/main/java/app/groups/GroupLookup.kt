package app.groups

import app.volume.Device
import app.volume.GroupVolumeInfo
import app.volume.Volumes
import com.ui.unifi.play.model.data.device.AmpDevice
import com.ui.unifi.play.ucore.data.Group
import kotlinx.coroutines.flow.StateFlow

/** The volumes the group list shows for [groupId], or null when the list has no such group. */
fun findGroup(state: StateFlow<AllGroupsScreenUiState>, groupId: String): Volumes? =
    state.value.groups.firstOrNull { it.id == groupId }?.volumes

/**
 * A group's volume rows from its members: each member's volume and limit (the limit defaults to
 * its maximum volume); the group's own level is the average of its online members.
 */
fun groupVolumes(group: Group, devices: List<AmpDevice>): Volumes {
    val rows = devices.map {
        Device(it.model, it.id, it.name, it.info.source, it.info.volumeLimit ?: it.info.maxVolume, it.info.volume ?: 0, it.online)
    }
    val enabled = rows.filter { it.enabled }
    val level = if (enabled.isEmpty()) 0 else enabled.sumOf { it.value } / enabled.size
    return Volumes(GroupVolumeInfo(group.id, group.name, level), rows)
}
