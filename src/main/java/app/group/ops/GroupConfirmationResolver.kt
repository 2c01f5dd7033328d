/*
 * Decides which confirmation, if any, to show before grouping the given devices. It takes the
 * first emission of the matching devices and checks lock consistency and soundtrack pairing. It
 * returns null when no prompt is needed or when the flow ends without a list.
 */
package app.group.ops

import device.control.GroupDeviceSource
import device.control.filterByIds
import com.ui.unifi.play.model.data.device.AmpDevice
import kotlinx.coroutines.flow.firstOrNull

class GroupConfirmationResolver(
    private val deviceRepository: GroupDeviceSource,
) {
    suspend fun resolveConfirmation(
        devices: List<String>,
    ): CreateGroupConfirmation? {
        val ampDevices: List<AmpDevice> = filterByIds(deviceRepository, devices).firstOrNull() ?: return null

        // This is true for an empty list too, since both all and none hold.
        val allLockedOrUnlocked = ampDevices.all { it.info.locked } || ampDevices.none { it.info.locked }
        val soundTrackPaired = ampDevices.filter { it.info.isSoundtrackPaired() }.toSet()

        // Example: with one locked device, one unlocked device and one soundtrack-paired device,
        // every id is locked and the paired one is unpaired. Mixed locks alone lock every id.
        return when {
            !allLockedOrUnlocked && soundTrackPaired.isNotEmpty() -> {
                CreateGroupConfirmation(
                    devicesToLock = ampDevices.map { it.id }.toSet(),
                    devicesToUnpair = soundTrackPaired.map { it.id }.toSet(),
                )
            }

            soundTrackPaired.isNotEmpty() -> {
                CreateGroupConfirmation(
                    devicesToUnpair = soundTrackPaired.map { it.id }.toSet(),
                )
            }

            !allLockedOrUnlocked -> {
                CreateGroupConfirmation(
                    devicesToLock = ampDevices.map { it.id }.toSet(),
                )
            }

            else -> {
                null
            }
        }
    }
}
