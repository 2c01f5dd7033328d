/*
 * Unpairs the old soundtrack host and old speakers, then rewrites the group's device list from
 * newSpeakerIds, then passes the cached devices listed in targetIds to applyLocks. The steps run
 * in that order within one suspend call, and the three holder slots are cast to the controller,
 * pin repository and device source each step needs.
 */
package app.group.ops

import app.device.toGroupDeviceList
import admin.applyLocks
import app.adminlock.DevicePinRepository
import app.runtime.ComponentHolder
import com.ui.unifi.play.model.repository.console.DeviceRepositoryProvider
import app.device.StandaloneDeviceController
import device.control.GroupDeviceSource
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

internal class UpdateGroupDevicesTask(
    private val holder: ComponentHolder,
    private val groupId: String,
    private val targetIds: Set<String>,
    private val oldSoundtrackHostId: String?,
    private val oldSpeakerIds: Set<String>,
    private val newSpeakerIds: Set<String>,
) {
    suspend operator fun invoke() {
        // coroutineScope returns only after every launched unpair ends, so the group update never
        // overlaps them, and a failing unpair cancels the rest and is rethrown.
        coroutineScope {
            // A set means a host id also listed in oldSpeakerIds is unpaired once.
            val removalSet = mutableSetOf<String>()
            if (oldSoundtrackHostId != null) {
                removalSet.add(oldSoundtrackHostId)
            }
            removalSet.addAll(oldSpeakerIds)
            val jobList = removalSet.map { sybId ->
                launch {
                    (holder.third as StandaloneDeviceController).deviceRepository.unpairSybZone(sybId)
                }
            }
            jobList.joinAll()
        }
        val finalList = (holder.first as GroupDeviceSource)
            .getAllDevices()
            .filter { it.id in newSpeakerIds }
        val repo = (holder.holder as DeviceRepositoryProvider)
            .get()
        repo.updateGroupDevices(
            groupId = groupId,
            groupDevices = toGroupDeviceList(finalList),
        )

        // An empty targetIds ends the call after the update.
        if (targetIds.isEmpty()) return
        val cachedDevices = (holder.first as GroupDeviceSource)
            .getCachedDevicesFlow(true)
            .first()
            ?: emptyList()
        val speakersToLock = cachedDevices
            .filter { it.id in targetIds }
        if (speakersToLock.isEmpty()) return
        val controller = holder.second as DevicePinRepository
        val lockTargets = speakersToLock.toSet()
        applyLocks(controller, lockTargets, emptySet())
    }
}
