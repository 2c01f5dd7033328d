/*
 * Thin suspend and Flow wrappers that fetch the repository from the provider on every call and
 * forward to it. Observation methods return repository flows of groups, of one group, or of a
 * device wrapped in AlarmFlow. Command methods pass ids and values straight through. Only
 * setAudioChannel and setLoudness catch errors, and they rethrow nothing but cancellation.
 */
package app.group.ops

import app.device.flow.AlarmFlow
import com.ui.unifi.play.model.data.device.AmpDevice
import com.ui.unifi.play.model.repository.console.DeviceRepositoryProvider
import com.ui.unifi.play.ucore.data.AudioChannel
import com.ui.unifi.play.ucore.data.DeviceState
import com.ui.unifi.play.ucore.data.Group
import com.ui.unifi.play.ucore.data.GroupType
import com.ui.unifi.play.ucore.data.StreamBroadcastingMode
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow

class GroupActions(
    val provider: DeviceRepositoryProvider,
) {
    fun observeGroups(): Flow<List<Group>> {
        // Only groups of type GROUP are emitted.
        return provider.get()
            .getGroupsFlow(GroupType.GROUP)
    }

    fun observeGroup(id: String): Flow<Group?> {
        return provider.get().getGroupFlow(id)
    }

    fun observeDevice(deviceId: String): AlarmFlow {
        return AlarmFlow(provider.get().getDeviceByIdFlow(deviceId), 19)
    }

    suspend fun restartDevice(ampDevice: AmpDevice) {
        // The device is first stored as REBOOTING, so observers see that state before restart
        // runs. This method does not revert it if restart throws.
        val repository = provider.get()
        repository.updateDeviceList(
            listOf(ampDevice.copy(state = DeviceState.REBOOTING))
        )
        repository.restart(ampDevice)
    }

    suspend fun upgradeDevice(deviceId: String) {
        provider.get().upgradeDeviceVersion(deviceId)
    }

    suspend fun setAudioChannel(localId: String, audioChannel: AudioChannel) {
        // Any failure but cancellation is swallowed, so callers can't tell whether the change applied.
        runCatching {
            // The channel is sent as its enum ordinal, so reordering AudioChannel entries changes
            // the value sent.
            provider.get().setAudioChannel(localId, audioChannel.ordinal)
        }.onFailure { if (it is CancellationException) throw it }
    }

    suspend fun renameGroup(localId: String, newName: String) {
        provider.get().updateGroupName(localId, newName)
    }

    suspend fun stopAlarm(localId: String, alarmId: String) {
        provider.get().stopAlarm(localId, alarmId)
    }

    suspend fun setLoudness(deviceId: String, enabled: Boolean) {
        // Failures are swallowed here as well; cancellation still propagates.
        runCatching {
            provider.get().setLoudness(deviceId, enabled)
        }.onFailure { if (it is CancellationException) throw it }
    }

    suspend fun setBroadcastingMode(groupId: String, broadcastingMode: StreamBroadcastingMode) {
        provider.get().updateGroupBroadcastingMode(groupId, broadcastingMode)
    }
}
