package com.ui.unifi.play.model.repository.console

import app.alarm.Alarm
import app.audio.DispatchingFlow
import app.quiet.Quiet
import app.remote.EncryptedStorage
import com.ui.unifi.play.binme.data.mqtt.MqttGroup
import com.ui.unifi.play.binme.data.mqtt.MqttGroupsBody
import com.ui.unifi.play.model.repository.console.datasource.IConsoleLocalDataSource
import com.ui.unifi.play.ucore.data.SubAudio
import com.ui.unifi.play.utility.MqttManager
import device.sync.AlarmSyncCoroutine
import device.sync.ConnectionStateUpdate
import device.sync.DeviceDataSynchronizer
import device.sync.EqualizerSyncCoroutine
import device.sync.ExtraInfoUpdate
import device.sync.InfoUpdate
import device.sync.OnlineStateUpdate
import device.sync.QuietsUpdate
import device.sync.SubAudioUpdate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import org.json.JSONArray

class StandaloneDeviceRepository internal constructor(
    private val deviceDataSynchronizer: DeviceDataSynchronizer,
    private val playStorage: EncryptedStorage,
    private val consoleLocalDataSource: IConsoleLocalDataSource,
    private val mqttManager: MqttManager,
    private val externalScope: CoroutineScope,
) : IControlRepository {

    private var updateOutdatedGroupDataJob: Job? = null

    /**
     * Holds the latest timestamp each device reported, including -1.
     */
    private val groupTimestampsByDeviceId = hashMapOf<String, Long>()
    private suspend fun onGroupsEvent(deviceId: String, groups: MqttGroupsBody) {
        val deviceGroupsTimestamp = consoleLocalDataSource.getGroupsTimestamp()
        val incomingTimestamp = groups.timestampSeconds

        Ib.d.a.a(
            "handleGroupEvent(), deviceId=%s, timestamp: ours=%d, theirs=$%d, groups: %s",
            deviceId,
            deviceGroupsTimestamp,
            incomingTimestamp,
            groups.groups.map { group ->
                "name=${group.name}, devices=${group.devices.map { it.name }}"
            },
        )

        // The incoming timestamp is recorded before the legacy check, so a device that sent -1 is
        // still remembered with -1.
        groupTimestampsByDeviceId[deviceId] = incomingTimestamp

        // A timestamp of -1 marks legacy group data; push ours instead.
        if (incomingTimestamp == -1L) {
            overrideLegacyGroupData(deviceId)
            return
        }

        // Always update our groups if they have a more recent timestamp than ours
        if (deviceGroupsTimestamp < incomingTimestamp) {
            saveGroupData(
                timestamp = incomingTimestamp,
                groups = groups.groups,
            )
        }

        // This uses the local timestamp read before saveGroupData ran. A value of 0 or less means
        // no local groups yet, so no outdated-data pass starts.
        if (deviceGroupsTimestamp > 0) {
            // Only one outdated-data job runs at a time. A newer groups event cancels the earlier
            // job before starting its own.
            updateOutdatedGroupDataJob?.cancel()
            updateOutdatedGroupDataJob = externalScope.launch {
                updateOutdatedGroupData(deviceGroupsTimestamp)
            }
        }
    }

    private suspend fun overrideLegacyGroupData(deviceId: String) {
        val oldGroupTimestamp = playStorage.getTimestamp(0L)

        // A stored timestamp of 0 or less counts as having no local group data.
        val hasLocalGroupData = oldGroupTimestamp > 0
        Ib.d.a.g("overrideLegacyGroupData(), has local group data: ${hasLocalGroupData}")
        if (!hasLocalGroupData) {
            val newTimestamp = nextGroupTimestamp()
            playStorage.setString("timestamp", newTimestamp.toString())
        }

        val localGroups = consoleLocalDataSource.getAllGroups()
        mqttManager.setGroups(
            deviceId,
            oldGroupTimestamp,
            localGroups,
        )

        setNewAudioSourceByGroupBroadcastingMode(deviceId, localGroups)
    }

    private suspend fun saveGroupData(
        timestamp: Long,
        groups: List<MqttGroup>
    ) {
        // The timestamp is stored before the groups are replaced, so a failure partway still
        // leaves the newer timestamp saved.
        consoleLocalDataSource.setGroupTimestamp(timestamp)

        val currentGroups = consoleLocalDataSource.getAllGroups()
        val newGroups = groups.map { it.toGroup() }

        // Delete groups that are not in the new data set.
        val groupsToDelete = currentGroups - newGroups.toSet()
        // Deleting must come before inserting. Deleting by id afterwards would remove a group just
        // reinserted with the same id.
        consoleLocalDataSource.deleteGroups(groupsToDelete.map { it.id })

        // Insert the new groups.
        consoleLocalDataSource.insertGroups(*newGroups.toTypedArray())
    }

    private fun setAlarmBody(
        alarm: Alarm,
        action: String,
        alarmRepeat: JSONArray,
        body: MutableMap<String, Any?>
    ) {
        // This is whole seconds since the epoch; for example 1_700_000_123_456 ms becomes
        // 1_700_000_123.
        body["timestamp"] = System.currentTimeMillis() / 1000
        body["on"] = alarm.on
        body["alarm_id"] = alarm.alarmId
        body["name"] = alarm.name
        body["action"] = action
        body["hour"] = alarm.hour
        body["minute"] = alarm.minute
        body["sound"] = alarm.sound
        body["repeat"] = alarmRepeat
        body["duration"] = alarm.duration
        body["volume"] = alarm.volume
    }

    /**
     * Send groups to the devices.
     *
     * @param spaceName Space whose devices receive the groups.
     * @param timestamp Groups timestamp sent with the groups.
     */
    private suspend fun setGroups(spaceName: String?, timestamp: Long) {
        // Send groups to the device by space.
        val deviceIds = consoleLocalDataSource.getAllDevice()
            .filter { it.info.space == spaceName }
            .map { it.id }

        // Every matching device gets the same full group list. A null spaceName matches only
        // devices whose space is null, and when none match no message is sent.
        val allGroups = consoleLocalDataSource.getAllGroups()
        deviceIds.forEach { deviceId ->
            mqttManager.setGroups(deviceId, timestamp, allGroups)
        }

        // Update the audio source from each group's broadcasting mode.
        setNewAudioSourceByGroupBroadcastingMode(allGroups)
    }

    private fun setQuietBody(
        quiet: Quiet,
        action: String,
        repeat: JSONArray,
        body: MutableMap<String, Any?>
    ) {
        // Same seconds-based timestamp as the alarm body.
        body["timestamp"] = System.currentTimeMillis() / 1000
        body["id"] = quiet.id
        body["action"] = action
        body["start_hour"] = quiet.startHour
        body["start_minute"] = quiet.startMinute
        body["end_hour"] = quiet.endHour
        body["end_minute"] = quiet.endMinute
        body["repeat"] = repeat
        body["wind_down"] = quiet.windDown
    }

    /**
     * Unlike the alarm and quiet bodies, this body carries no timestamp.
     */
    private fun setSubAudioBody(
        subAudio: SubAudio,
        info_sync: Boolean,
        body: MutableMap<String, Any?>
    ) {
        body["crossover"] = subAudio.crossover
        body["level"] = subAudio.level
        body["phase"] = subAudio.phase
        body["info_sync"] = info_sync
    }

    /**
     * Each call launches a fresh set of collectors in the synchronizer's scope, so calling it
     * twice duplicates every update.
     */
    private fun syncDeviceData() {
        deviceDataSynchronizer.apiSource.mqttManager.run {
            val scope = deviceDataSynchronizer.externalScope

            DispatchingFlow(infoEvents, InfoUpdate(deviceDataSynchronizer, null), 2)
                .launchIn(scope)

            DispatchingFlow(extraInfoEvents, ExtraInfoUpdate(deviceDataSynchronizer, null), 2)
                .launchIn(scope)

            DispatchingFlow(onlineStatusEvents, OnlineStateUpdate(deviceDataSynchronizer, null), 2)
                .launchIn(scope)

            DispatchingFlow(connectionStates, ConnectionStateUpdate(deviceDataSynchronizer, null), 2)
                .launchIn(scope)

            DispatchingFlow(equalizerEvents, EqualizerSyncCoroutine(deviceDataSynchronizer, null), 2)
                .launchIn(scope)

            DispatchingFlow(alarmsEvents, AlarmSyncCoroutine(deviceDataSynchronizer, null), 2)
                .launchIn(scope)

            DispatchingFlow(quietsEvents, QuietsUpdate(deviceDataSynchronizer, null), 2)
                .launchIn(scope)

            DispatchingFlow(subAudioEvents, SubAudioUpdate(deviceDataSynchronizer, null), 2)
                .launchIn(scope)
        }
    }
}
