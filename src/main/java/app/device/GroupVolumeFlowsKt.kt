package app.device

import app.keys.formatMacAddress
import com.ui.unifi.play.model.data.device.AmpDevice
import com.ui.unifi.play.ucore.data.Group
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/** The speakers a streaming service can be connected to, by name. */
typealias VolumeFlowUiState = ImmutableList<AmpDevice>

/** A group member as the group's volume flow reports it. */
typealias DeviceState = AmpDevice

// Every cached device, ordered by name; the groups only decide nothing here but keep the list
// fresh when a group changes its members.
internal fun applyGroupVolumes(devices: List<AmpDevice>, groups: List<Group>): VolumeFlowUiState =
    devices.sortedBy { it.name }.toImmutableList()

// The members of [group], matched by MAC as the group lists them; no group gives no members.
internal fun applyDeviceVolumes(group: Group?, devices: List<AmpDevice>): List<DeviceState> {
    val macs = group?.devices?.map { it.mac.formatMacAddress(false) }.orEmpty()
    return devices.filter { it.id in macs }
}
