/*
 * Removes an amp device from every group of type GROUP that lists it as a member. In each such
 * group, it unpairs the first member that is both hosted by that group and soundtrack-paired. It
 * then either drops the group's soundtrack or rewrites the membership to the remaining ids.
 * Deletion from the device repository runs only after the loop, so an exception thrown mid-loop
 * leaves the device undeleted.
 */
package app.devices5

import app.soundtrack.SoundtrackService
import app.device.StandaloneDeviceController
import app.group.ops.GroupActions
import app.group.ops.UpdateGroupDevicesTask
import app.runtime.ComponentHolder
import com.ui.unifi.play.model.data.device.AmpDevice
import com.ui.unifi.play.model.repository.console.DeviceRepositoryProvider
import com.ui.unifi.play.ucore.data.GroupType
import device.control.GroupDeviceSource

class DeviceRemover(
    val repositoryProvider: DeviceRepositoryProvider,
    val groupService: GroupDeviceSource,
    val repositoryHolder: GroupActions,
    val soundtrackService: SoundtrackService,
    val audioService: ComponentHolder,
    val pairingService: StandaloneDeviceController
) {
    // Detaches the device from every group containing it, then deletes it.
    suspend fun removeDevice(device: AmpDevice) {
        val groupRepository = this.repositoryHolder.provider.get()
        val groups = groupRepository.getGroups(GroupType.GROUP)
        for (group in groups) {
            val groupDevices = this.groupService.getGroupDevices(group.id)
            if (groupDevices.none { member: AmpDevice -> member.id == device.id }) {
                continue
            } else {
                // The match may be the device being removed, since it is still in groupDevices
                // here. Only this single member is unpaired, even when several qualify.
                val firstOrNull = groupDevices.firstOrNull { member: AmpDevice ->
                    val info = member.info
                    val hostingGroupId = info.hostingGroupId
                    val groupId = group.id
                    if (hostingGroupId == groupId) {
                        info.isSoundtrackPaired()
                    } else {
                        false
                    }
                }
                if (firstOrNull != null) {
                    this.pairingService.deviceRepository.unpairSybZone(firstOrNull.id)
                }
                val remaining = groupDevices.filter { member: AmpDevice ->
                    member.id != device.id
                }
                // An empty remainder means the device was the group's only member, so no
                // membership update is sent.
                if (remaining.isEmpty()) {
                    this.soundtrackService.removeSoundtrackFromGroup(group.id)
                } else {
                    val map = remaining.map { member: AmpDevice ->
                        member.id
                    }
                    // Example: members a, b and c with b removed give {a, c}, passed as the last
                    // constructor argument. The task is invoked at once.
                    val set = map.toSet()
                    (
                        UpdateGroupDevicesTask(
                            this.audioService, group.id, emptySet(), null, emptySet(),
                            set
                        )
                    )()
                }
            }
        }
        val deviceRepository = this.repositoryProvider.get()
        deviceRepository.deleteDevice(device)
    }
}
