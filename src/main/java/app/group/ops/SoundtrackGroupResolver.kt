package app.group.ops

import app.device.GroupVolumeFlows
import device.control.GroupDeviceSource
import device.control.filterByIds
import kotlinx.coroutines.flow.first

class SoundtrackGroupResolver(
    private val soundtrackRepository: GroupVolumeFlows,
    private val deviceManager: GroupDeviceSource,
) {
    /**
     * Returns null when either flow's first value is null or when nothing needs unpairing or
     * locking; otherwise a confirmation listing what will change.
     */
    suspend operator fun invoke(
        groupId: String,
        targetIds: Set<String>,
    ): EditGroupConfirmation? {
        val volumes = soundtrackRepository
            .volumeFlowForGroup(groupId)
            .first()
            ?: return null
        // first member of the existing group that has a hosting group id; null if there is none
        val hostSnapshot = volumes.firstOrNull { !it.info.hostingGroupId.isNullOrBlank() }

        val allDevices = filterByIds(deviceManager, targetIds)
            .first()
            ?: return null
        val pairedSpeakers = allDevices.filter { it.info.isSoundtrackPaired() }.toSet()

        // A null hostSnapshot makes this false, so the target counts as soundtrack only when a
        // hosting member exists and is paired.
        val isTargetSoundtrack = hostSnapshot?.info?.isSoundtrackPaired() == true
        val allLocked = allDevices.all { it.info.locked }
        val noneLocked = allDevices.none { it.info.locked }
        // Mixed means both locked and unlocked devices are selected. An empty list is both
        // all-locked and none-locked, so it is never mixed.
        val mixedLock = !allLocked && !noneLocked
        val hasPairedSpeakers = pairedSpeakers.isNotEmpty()

        // Soundtrack branches come first so their host unpair is kept. When locking applies, every
        // selected device is listed, not only the unlocked ones.
        return when {
            // target IS soundtrack, mixed locking
            isTargetSoundtrack && mixedLock ->
                EditGroupConfirmation(
                    hostDeviceToUnpair = hostSnapshot?.id,
                    devicesToLock = allDevices.map { it.id }.toSet(),
                    devicesToUnpair = pairedSpeakers.map { it.id }.toSet(),
                )

            // target IS soundtrack, uniform locking
            isTargetSoundtrack ->
                EditGroupConfirmation(
                    hostDeviceToUnpair = hostSnapshot?.id,
                    devicesToUnpair = pairedSpeakers.map { it.id }.toSet(),
                )

            // target IS NOT soundtrack, but selection has paired speakers AND mixed locking
            hasPairedSpeakers && mixedLock ->
                EditGroupConfirmation(
                    hostDeviceToUnpair = null,
                    devicesToLock = allDevices.map { it.id }.toSet(),
                    devicesToUnpair = pairedSpeakers.map { it.id }.toSet(),
                )

            // target IS NOT soundtrack, paired speakers in selection
            hasPairedSpeakers ->
                EditGroupConfirmation(
                    hostDeviceToUnpair = null,
                    devicesToUnpair = pairedSpeakers.map { it.id }.toSet(),
                )

            // target IS NOT soundtrack, mixed locking (no paired speakers)
            mixedLock ->
                EditGroupConfirmation(
                    devicesToLock = allDevices.map { it.id }.toSet(),
                    hostDeviceToUnpair = null,
                )

            else -> null
        }
    }
}
