package app.soundtrack

import app.device.StandaloneDeviceController
import device.control.GroupDeviceSource

/** Soundtrack Your Brand zones that hang on a speaker group. */
class SoundtrackService(
    private val groupDevices: GroupDeviceSource,
    private val pairing: StandaloneDeviceController,
) {
    // Unpairs every member that hosts the group's zone, so no speaker keeps playing it.
    suspend fun removeSoundtrackFromGroup(groupId: String) {
        groupDevices.getGroupDevices(groupId)
            .filter { it.info.hostingGroupId == groupId && it.info.isSoundtrackPaired() }
            .forEach { pairing.deviceRepository.unpairSybZone(it.id) }
    }
}
