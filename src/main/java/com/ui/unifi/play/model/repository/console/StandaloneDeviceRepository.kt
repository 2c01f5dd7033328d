/*
 * Keeps the app's view of standalone speakers, and of their groups, alarms and quiet hours, in
 * local storage, and sends every change to the speakers as MQTT control actions. The init block
 * starts three collectors in the external scopes: device events flow into the synchronizer, group
 * events are handled per space, and a flag tracks whether any remembered connected device is now
 * cached as DISCONNECTED. Each local group edit takes a new timestamp in seconds, stores it,
 * writes the group, and then pushes all groups to the devices of the space. Incoming group data is
 * reconciled by timestamp: newer data replaces ours, legacy data (-1) is overwritten with ours,
 * and devices behind us receive ours. Cached device flows swap a DISCONNECTED entry for its entry
 * in the remembered connected-devices snapshot while that flag is set.
 */
package com.ui.unifi.play.model.repository.console

import alarm.AlarmEntity
import app.devices2.mapToDevice
import app.keys.extractVersion
import device.sync.DeviceRepository2
import device.sync.alarmSyncCoroutine
import device.sync.connectionStateUpdate
import device.sync.equalizerSyncCoroutine
import device.sync.extraInfoUpdate
import device.sync.infoUpdate
import device.sync.onlineStateUpdate
import device.sync.pairDeviceCoroutine
import device.sync.quietsUpdate
import device.sync.subAudioUpdate
import quiet.Quiet
import quiet.QuietEntity
import alarm.AlarmDataRepository
import androidx.datastore.preferences.core.edit
import app.alarm.Alarm
import app.navigation.GroupDevice
import app.remote.EncryptedStorage
import com.ui.unifi.play.binme.data.mqtt.MqttExtraInfo
import com.ui.unifi.play.binme.data.mqtt.MqttGroup
import com.ui.unifi.play.binme.data.mqtt.MqttGroupsBody
import com.ui.unifi.play.binme.data.mqtt.MqttInfoBody
import com.ui.unifi.play.binme.data.mqtt.VolumeType
import com.ui.unifi.play.device.data.local.entity.DeviceEntity
import com.ui.unifi.play.model.data.device.AmpDevice
import com.ui.unifi.play.model.data.device.Device
import com.ui.unifi.play.model.repository.console.datasource.IConsoleLocalDataSource
import com.ui.unifi.play.model.repository.console.datasource.IConsoleRemoteDataSource
import com.ui.unifi.play.ucore.data.AccessType
import com.ui.unifi.play.ucore.data.AudioSource
import com.ui.unifi.play.ucore.data.ConnectType
import com.ui.unifi.play.ucore.data.DeviceState
import com.ui.unifi.play.ucore.data.DiscoveredDeviceID
import com.ui.unifi.play.ucore.data.Group
import com.ui.unifi.play.ucore.data.GroupType
import com.ui.unifi.play.ucore.data.Info
import com.ui.unifi.play.ucore.data.NotificationVersion
import com.ui.unifi.play.ucore.data.StreamBroadcastingMode
import com.ui.unifi.play.ucore.data.SubAudio
import com.ui.unifi.play.ucore.data.Token
import com.ui.unifi.play.ucore.data.Type
import com.ui.unifi.play.binme.data.mqtt.MqttMetadataBody
import com.ui.unifi.play.ucore.data.Version
import com.ui.unifi.play.utility.IMqttManagerListener
import com.ui.unifi.play.utility.MqttManager
import com.ui.unifi.play.viewmodel.data.device.StateDeviceItemData
import device.sync.DeviceRepository
import device.sync.MqttDeviceClient
import device.sync.SoundtrackPairingStatus
import device.sync.deviceStateRefresh
import com.ui.unifi.play.ucore.data.AutoLinkDevice
import model.DeviceModel
import com.ui.unifi.play.model.repository.console.locateDevice as sendLocate
import com.ui.unifi.play.utility.MqttStatusEvent
import device.sync.fetchInfoCoroutine
import com.ui.unifi.play.model.repository.console.rememberConnectedDevices as saveConnectedDevices
import device.sync.fetchExtraInfoCoroutine
import device.sync.fetchMinAppVersionCoroutine
import androidx.datastore.preferences.core.booleanPreferencesKey
import java.util.Collections
import timber.log.Timber
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.time.TimeSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import logging.AppLogger
import org.json.JSONArray
import quiet.QuietsLocalDataSource

/**
 * The collectors started in init run in externalScope or in the synchronizer's scope, so
 * cancelling those scopes stops all syncing. The internal members are reached by helper types that
 * receive this repository as a parameter.
 */
class StandaloneDeviceRepository(
    private val deviceDataSynchronizer: DeviceRepository2,
    private val playStorage: EncryptedStorage,
    private val consoleRemoteDataSource: IConsoleRemoteDataSource,
    internal val consoleLocalDataSource: IConsoleLocalDataSource,
    private val deviceLocalDataSource: DeviceRepository,
    internal val deviceNetworkDataSource: MqttDeviceClient,
    private val alarmsLocalDataSource: AlarmDataRepository,
    private val quietsLocalDataSource: QuietsLocalDataSource,
    internal val mqttManager: MqttManager,
    private val externalScope: CoroutineScope
) : IControlRepository {

    /**
     * Holds the latest job that pushes our group data to outdated devices. onGroupsEvent cancels
     * and replaces it, and a space purge cancels it, so this field tracks at most one push at a
     * time.
     */
    private var updateOutdatedGroupDataJob: Job? = null

    /**
     * Iterating a synchronizedSet needs a manual lock, so the notify methods also wrap their loops
     * in synchronized(consoleStateListeners).
     */
    private val consoleStateListeners =
        Collections.synchronizedSet(mutableSetOf<ConsoleRepository.ConsoleStateListener>())

    /**
     * Holds the last groups timestamp each device reported, in seconds, with -1 for legacy data.
     * onGroupsEvent fills it, updateOutdatedAmpDevicesWithOurGroupData reads it, and a space
     * change clears it.
     */
    private val groupTimestampsByDeviceId = ConcurrentHashMap<String, Long>()

    /**
     * Holds a snapshot of the devices seen connected on a Wi-Fi network. Null means nothing is
     * remembered, and clearLastKnownConnectedDevices sets it back to null.
     */
    internal val connectedDevicesState = MutableStateFlow<ConnectedDevicesState?>(null)

    /**
     * A null snapshot maps to an empty list. distinctUntilChanged lets the flag be recomputed only
     * when the id list really changes.
     */
    private val lastKnownConnectedDeviceIds: Flow<List<String>> =
        connectedDevicesState.mapConnectedDeviceIds().distinctUntilChanged()

    /**
     * Gives the ids of cached devices whose state is DISCONNECTED, re-emitted only when that list
     * changes.
     */
    private val disconnectedDeviceIds: Flow<List<String>> = consoleLocalDataSource
        .getAllDeviceFlow()
        .mapDisconnectedDeviceIds()
        .distinctUntilChanged()

    /**
     * Becomes true when an id in the snapshot is also cached as DISCONNECTED. While it is true,
     * getCachedDevicesFlow and getDeviceByIdFlow substitute entries from the snapshot.
     */
    private val hasDisconnectedLastKnownDevices = MutableStateFlow(false)

    /**
     * A single holder at a time; a second acquire suspends until the permit is released.
     */
    private val adoptDeviceSemaphore = Semaphore(1)
    /**
     * An id stays in this list from the start of its adoption until the finally block. The check
     * at entry makes a call for an id already listed return false.
     */
    private val adoptingDeviceIds = MutableStateFlow<List<String>>(emptyList())

    /**
     * All three calls launch long-lived collectors as soon as the object is constructed, so the
     * scopes they use must already be active at that point.
     */
    init {
        syncDeviceData()
        syncGroupData()
        updateHasDisconnectedLastKnownDevices()
    }

    /**
     * Example: the cache holds A (DISCONNECTED) and B (ADOPTED), the flag is true and the snapshot
     * holds A'. The flow then emits [A', B]. A DISCONNECTED device that is missing from the
     * snapshot stays as it is.
     */
    override fun getCachedDevicesFlow(includeUnsupported: Boolean): Flow<List<AmpDevice>> {
        val localDevices = consoleLocalDataSource.getAllDeviceFlow()
            .let { flow -> if (includeUnsupported) flow else flow.mapCachedDevices() }

        return combine(
            localDevices,
            hasDisconnectedLastKnownDevices,
        ) { cachedDevices, hasDisconnected ->
            if (!hasDisconnected) return@combine cachedDevices

            // The snapshot is read when a value is emitted and is not combined as a source. A
            // change to the snapshot alone triggers no emission; only a change to the cache or to
            // the flag does.
            val connectedDevices = connectedDevicesState.value?.devices.orEmpty()

            cachedDevices.map { device ->
                if (device.state == DeviceState.DISCONNECTED) {
                    connectedDevices.firstOrNull { connected -> connected.id == device.id }
                        ?: device
                } else {
                    device
                }
            }
        }
    }

    override fun getCachedDevicesFlow(deviceIds: List<String>): Flow<List<AmpDevice>> {
        // Unsupported devices are always dropped here, whatever ids were asked for.
        return consoleLocalDataSource.getDeviceByIdsFlow(deviceIds).mapCachedDevicesById()
    }

    //region change amp current broadcast mode
    private suspend fun setNewAudioSourceByGroupBroadcastingMode(deviceId: String, groups: List<Group>) {
        // Only the first group that contains the device is checked. If that group's broadcasting
        // mode is OFF and the device's cached source is STREAMING, one set_audio_src action
        // switches the device to SPEAKERS.
        val group = groups.find { it -> it.devices.any { item -> item.deviceId == deviceId } } ?: return
        if (group.broadcastingMode != StreamBroadcastingMode.OFF) return
        if (!group.devices.any { item -> item.deviceId == deviceId }) return

        val device = consoleLocalDataSource.getDeviceById(deviceId) ?: return
        // Sources are compared as type strings, because the cached info stores the source as text.
        if (device.info.source == AudioSource.STREAMING.type) {
            setAudioSource(device.id, AudioSource.SPEAKERS.type)
        }
    }

    /**
     * Visits every group whose mode is OFF and switches each member found in the local cache from
     * STREAMING to SPEAKERS. Members missing from the cache, and groups in any other mode, are
     * skipped.
     */
    private suspend fun setNewAudioSourceByGroupBroadcastingMode(groups: List<Group>) {
        groups.forEach { group ->
            if (group.broadcastingMode != StreamBroadcastingMode.OFF) return@forEach
            group.devices.forEach { item ->
                consoleLocalDataSource.getDeviceById(item.deviceId)?.let { device ->
                    if (device.info.source == AudioSource.STREAMING.type) {
                        setAudioSource(device.id, AudioSource.SPEAKERS.type)
                    }
                }
            }
        }
    }
    //endregion

    //region private method
    private fun deleteAlarm(alarmId: String, controlDevice: MutableMap<String, Any>) {
        // Fills the body map of a set_alarm control call; the caller passes the builder's receiver
        // map in as controlDevice.
        controlDevice["alarm_id"] = alarmId
        controlDevice["action"] = "del"
    }

    private fun deleteQuiet(quietId: String, controlDevice: MutableMap<String, Any>) {
        // Quiet hours use the key "id", where the alarm body uses "alarm_id".
        controlDevice["id"] = quietId
        controlDevice["action"] = "del"
    }
    //endregion

    //region help
    private fun nextGroupTimestamp(): Long {
        // Converts to whole seconds since the epoch by integer division, e.g. 5_999 ms gives 5.
        // Two edits made within the same second get equal timestamps.
        return System.currentTimeMillis() / 1000
    }
    //endregion

    //region from StandaloneDeviceRepository.2.kt

    internal suspend fun onGroupsEvent(deviceId: String, groups: MqttGroupsBody) {
        // Reads our stored timestamp before anything can change it. Example: ours=100, theirs=120.
        // Their groups are saved with 120, then a push is launched with 100, and it reaches only
        // the devices recorded below 100. The device that sent 120 is not among them.
        val deviceGroupsTimestamp = consoleLocalDataSource.getGroupsTimestamp()
        val incomingTimestamp = groups.timestampSeconds

        Timber.d(
            "handleGroupEvent(), deviceId=%s, timestamp: ours=%d, theirs=$%d, groups: %s",
            deviceId,
            deviceGroupsTimestamp,
            incomingTimestamp,
            groups.groups.map { group ->
                "name=${group.name}, devices=${group.devices.map { it.name }}"
            },
        )

        // Recorded before the legacy branch, so a legacy device is stored as -1. That is lower
        // than any positive timestamp of ours, so later pushes include it.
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

        // Ours is 0 or less when nothing is stored, and then there is nothing to push. Cancelling
        // the previous job means only the push from the latest event keeps running.
        if (deviceGroupsTimestamp > 0) {
            updateOutdatedGroupDataJob?.cancel()
            updateOutdatedGroupDataJob = externalScope.launch {
                updateOutdatedAmpDevicesWithOurGroupData(deviceGroupsTimestamp)
            }
        }
    }

    /**
     * Reads the timestamp from playStorage, not from consoleLocalDataSource. If none is stored
     * there (0 or less), it creates one in seconds and saves it under "timestamp", the key that a
     * space purge removes. The device is then sent every local group with that timestamp.
     */
    private suspend fun overrideLegacyGroupData(deviceId: String) {
        var oldGroupTimestamp = playStorage.getTimestamp(0L)

        val hasLocalGroupData = oldGroupTimestamp > 0
        Timber.i("overrideLegacyGroupData(), has local group data: ${hasLocalGroupData}")
        if (!hasLocalGroupData) {
            val newTimestamp = nextGroupTimestamp()
            playStorage.setString("timestamp", newTimestamp.toString())
            oldGroupTimestamp = newTimestamp
        }

        val localGroups = consoleLocalDataSource.getAllGroups()
        mqttManager.setGroups(
            deviceId,
            oldGroupTimestamp,
            localGroups,
        )

        // After the push, members of OFF-mode groups that are streaming are switched to their
        // speakers.
        setNewAudioSourceByGroupBroadcastingMode(deviceId, localGroups)
    }

    /**
     * The timestamp is written first. The set difference relies on Group equality, so a group
     * whose fields changed counts as removed. Its id is deleted and the new version is inserted
     * afterwards. Example: current {G1(name a), G2} and incoming {G1(name b)} delete G1 and G2,
     * then insert G1(b). Inserting before deleting would remove G1(b) again.
     */
    private suspend fun saveGroupData(
        timestamp: Long,
        groups: List<MqttGroup>
    ) {
        consoleLocalDataSource.setGroupTimestamp(timestamp)

        val currentGroups = consoleLocalDataSource.getAllGroups()
        val newGroups = groups.map { it.toGroup() }

        // Delete groups that are not in the new data set.
        val groupsToDelete = currentGroups - newGroups.toSet()
        consoleLocalDataSource.deleteGroups(groupsToDelete.map { it.id })

        // Insert the new groups.
        consoleLocalDataSource.insertGroups(newGroups.toTypedArray())
    }

    /**
     * Builds the set_alarm body. The timestamp is the send time in seconds, and the action string
     * passes through as given.
     */
    private fun setAlarmBody(
        alarm: Alarm,
        action: String,
        alarmRepeat: JSONArray,
        body: MutableMap<String, Any>
    ) {
        body["timestamp"] = System.currentTimeMillis() / 1000
        body["on"] = alarm.on
        body["alarm_id"] = alarm.id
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

        // Groups are read once and sent unchanged to each matching device. A null spaceName
        // matches only devices whose space is null. The audio-source step afterwards covers every
        // group, not only devices in this space.
        val allGroups = consoleLocalDataSource.getAllGroups()
        deviceIds.forEach { deviceId ->
            mqttManager.setGroups(deviceId, timestamp, allGroups)
        }

        // Update the audio source from each group's broadcasting mode.
        setNewAudioSourceByGroupBroadcastingMode(allGroups)
    }

    /**
     * Builds the set_quiet_hour body; the timestamp is the send time in seconds, not
     * quiet.timestamp.
     */
    private fun setQuietBody(
        quiet: Quiet,
        action: String,
        repeat: JSONArray,
        body: MutableMap<String, Any>
    ) {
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
     * info_sync is sent alongside the three sub audio values.
     */
    private fun setSubAudioBody(
        subAudio: SubAudio,
        info_sync: Boolean,
        body: MutableMap<String, Any>
    ) {
        body["crossover"] = subAudio.crossover
        body["level"] = subAudio.level
        body["phase"] = subAudio.phase
        body["info_sync"] = info_sync
    }

    /**
     * Collects eight event streams from the synchronizer's MQTT manager in the synchronizer's own
     * scope. Each event goes to its matching update function. The collectors run until that scope
     * is cancelled.
     */
    private fun syncDeviceData() {
        deviceDataSynchronizer.apiSource.mqttManager.run {
            val scope = deviceDataSynchronizer.externalScope

            infoEvents.onEach { deviceDataSynchronizer.infoUpdate(it) }
                .launchIn(scope)

            extraInfoEvents.onEach { deviceDataSynchronizer.extraInfoUpdate(it) }
                .launchIn(scope)

            onlineStatusEvents.onEach { deviceDataSynchronizer.onlineStateUpdate(it) }
                .launchIn(scope)

            connectionStates.onEach { deviceDataSynchronizer.connectionStateUpdate(it) }
                .launchIn(scope)

            equalizerEvents.onEach { deviceDataSynchronizer.equalizerSyncCoroutine(it) }
                .launchIn(scope)

            alarmsEvents.onEach { deviceDataSynchronizer.alarmSyncCoroutine(it) }
                .launchIn(scope)

            quietsEvents.onEach { deviceDataSynchronizer.quietsUpdate(it) }
                .launchIn(scope)

            subAudioEvents.onEach { deviceDataSynchronizer.subAudioUpdate(it) }
                .launchIn(scope)
        }
    }
    //endregion

    //region from StandaloneDeviceRepository.3.kt

    private fun syncGroupData() {
        // Shared by the local functions below so that a new space replaces the previous observer.
        var observeGroupDataJob: Job? = null

        // Clears everything tied to the old space: the pending push, the per-device timestamps,
        // the "timestamp" preference that overrideLegacyGroupData reads, and all stored groups.
        suspend fun purgeGroupData() {
            AppLogger.info("syncGroupData(), purge group data")

            updateOutdatedGroupDataJob?.cancel()
            groupTimestampsByDeviceId.clear()
            playStorage.preferences.edit()
                .remove("timestamp")
                .apply()
            clearAllGroup()
        }

        // Cancelling first keeps only one observer running, the one for the newest space. Group
        // events are filtered by SpaceGroupsFlow for that space, and each one goes to a new
        // GroupsEventHandler.
        fun observeGroupData(spaceName: String) {
            observeGroupDataJob?.cancel()

            observeGroupDataJob = SpaceGroupsFlow(mqttManager.groupsEvents, this@StandaloneDeviceRepository, spaceName)
                .onEach { GroupsEventHandler(this@StandaloneDeviceRepository)(it) }
                .launchIn(externalScope)
        }

        // Takes one snapshot of the space's devices and requests their groups concurrently.
        // coroutineScope waits for every request, and a failure in one cancels the others and is
        // rethrown. onSpaceChanged ignores the returned list.
        suspend fun fetchGroupData(spaceName: String): List<MqttGroupsBody?> = coroutineScope {
            consoleLocalDataSource.getDeviceBySpaceFlow(spaceName).first().map { it.id }
                .map { deviceId -> async { mqttManager.getGroups(deviceId) } }
                .awaitAll()
        }

        // The order matters. Old data is purged before anything for the new space arrives, and the
        // observer is running before the group requests go out.
        suspend fun onSpaceChanged(spaceName: String) {
            AppLogger.debug("syncGroupData(), new space: $spaceName")
            purgeGroupData()
            observeGroupData(spaceName)
            fetchGroupData(spaceName)
        }

        // Reset and reload group data whenever the space changes.
        playStorage.spaceNameFlow
            .onEach { spaceName ->
                AppLogger.debug("syncGroupData(), new space: $spaceName")
                // onEach handles space names one at a time, so the next space is processed only
                // after this call returns.
                onSpaceChanged(spaceName)
            }
            .launchIn(externalScope)
    }

    private fun updateHasDisconnectedLastKnownDevices() {
        // combine emits whenever either list changes, and the lambda only updates the flag.
        // Examples: snapshot ids [A, B] with disconnected ids [B] give true. [A, B] with [C] give
        // false. An empty snapshot always gives false.
        lastKnownConnectedDeviceIds.combine(disconnectedDeviceIds) { lastKnownConnectedDeviceIds, disconnectedDeviceIds ->
            hasDisconnectedLastKnownDevices.update { _ ->
                lastKnownConnectedDeviceIds.any { it in disconnectedDeviceIds }
            }
        }.launchIn(externalScope)
    }

    // Publishes our group data to every device whose group data is older than ours.
    internal suspend fun updateOutdatedAmpDevicesWithOurGroupData(ourTimestamp: Long) {
        // Our groups are read once and the same list goes to every outdated device.
        val ourGroups = consoleLocalDataSource.getAllGroups()

        // filter copies the matching entries of the concurrent map into a new map. Example:
        // ours=100 and {D1:90, D2:100, D3:-1} push to D1 and D3 only, because equal timestamps are
        // skipped.
        groupTimestampsByDeviceId
            .filter { (_, timestamp) ->
                timestamp < ourTimestamp
            }
            .forEach { (deviceId, theirGroupsTimestamp) ->
                AppLogger.debug("publishOurGroupData(), our=$ourTimestamp, deviceId=$deviceId, their=$theirGroupsTimestamp")
                mqttManager.setGroups(deviceId, ourTimestamp, ourGroups)
                setNewAudioSourceByGroupBroadcastingMode(deviceId, ourGroups)
            }
    }

    override suspend fun addGroupDevices(
        groupId: String, groupDevices: List<GroupDevice>
    ) {
        // The given list replaces the group's devices; it is not appended to them.
        updateGroupDevices(groupId, groupDevices)
    }
    //endregion

    //region from StandaloneDeviceRepository.4.kt

    override suspend fun autoLinkWifiDevice(deviceId: String) {
        consoleRemoteDataSource.autoLinkWifiDevice(deviceId)
    }

    override suspend fun autoLinkDone(item: StateDeviceItemData) {
        // Only items that arrived through AutoLink are reported as done; other items return
        // without a call.
        if (ConnectType.AutoLink != item.connectType) {
            return
        }
        consoleRemoteDataSource.autoLinkDone(item.id)
    }

    /**
     * Runs on IO and holds a single permit, so adoptions across all devices run one at a time. It
     * returns false if the id is already being adopted, if no MQTT connection can be made, or if
     * no info is returned. Otherwise it may store the device and then requests its full state.
     */
    override suspend fun adoptDevice(device: AmpDevice): Boolean {
        return withContext(Dispatchers.IO) {
            adoptDeviceSemaphore.withPermit {
                if (adoptingDeviceIds.value.contains(device.id)) {
                    return@withPermit false
                }

                adoptingDeviceIds.update { it + device.id }
                try {

                // connect is attempted only while the device is still not connected. Its own
                // result is not used; the connection state is queried again afterwards.
                var connected = deviceNetworkDataSource.mqttManager.isConnected(device.id)

                if (!connected) {
                    val mqttManager = deviceNetworkDataSource.mqttManager
                    if (!mqttManager.isConnected(device.id)) {
                        mqttManager.connect(device)
                    }
                    connected = deviceNetworkDataSource.mqttManager.isConnected(device.id)
                }

                if (!connected) {
                    adoptingDeviceIds.update { it - device.id }
                    return@withPermit false
                }

                val fetchStart = TimeSource.Monotonic.markNow()
                // A null reply or a reply that cannot be converted ends the adoption as a failure.
                // The elapsed time is logged only on success.
                val info =
                    deviceNetworkDataSource.fetchInfoCoroutine(device.id)?.let { with(MqttInfoBody) { it.toInfo() } }
                if (info == null) {
                    AppLogger.error("failed to fetch info: ${device.id}")
                    adoptingDeviceIds.update { it - device.id }
                    return@withPermit false
                }

                AppLogger.debug(
                    "fetch info from ${info.deviceName} ${device.id} took: ${fetchStart.elapsedNow()}"
                )

                adoptingDeviceIds.update { it - device.id }

                // The device is stored here, with the fetched info and state ADOPTED, only when
                // its id equals its MAC. For any other id, nothing local is written in this
                // method.
                if (device.id == device.mac) {
                    val updated = device.asEntity().copy(info = info, state = DeviceState.ADOPTED)
                    deviceLocalDataSource.deviceDao.upsertAllDevice(listOf(updated))
                }

                // Only sends the state requests. true is returned once they are sent, not when the
                // replies arrive.
                getDeviceInfo(device.id)

                true
                } finally {
                    // Removes the id even when a step throws, so a failed adoption never blocks a
                    // later one for the same device.
                    adoptingDeviceIds.update { it - device.id }
                }
            }
        }
    }

    suspend fun checkForUpdates(deviceId: String) {
        deviceNetworkDataSource.mqttManager.checkForUpdate(deviceId)
    }

    override suspend fun clearAdoptingDeviceIds() {
        consoleLocalDataSource.clearAdoptingDeviceIds()
    }

    fun clearLastKnownConnectedDevices() {
        // A null snapshot maps to no ids, which sets the flag to false and stops the cached flows
        // from substituting entries.
        connectedDevicesState.update { null }
    }

    override suspend fun clearAllDevice() {
        consoleLocalDataSource.clearAllDevice()
    }

    override suspend fun clearAllGroup() {
        consoleLocalDataSource.clearAllGroup()
    }

    override suspend fun createGroup(
        name: String,
        type: String,
        assetId: String,
        streamBroadcastingMode: StreamBroadcastingMode,
        groupDevices: List<GroupDevice>
    ): Result<Group> {
        // The new index is one above the current highest, modulo 10000, and an empty store gives
        // 1. Example: a maximum of 41 gives 42, and 9999 gives 10000 % 10000 = 0.
        val nextIndex = (consoleLocalDataSource.getAllGroups().maxOfOrNull { it.index }
            ?: 0).inc() % 10000
        val newGroup = Group(
            id = UUID.randomUUID().toString(),
            name = name,
            devices = groupDevices,
            type = GroupType.GROUP,
            index = nextIndex,
            broadcastingMode = streamBroadcastingMode
        )
        // Same order as the other group edits: timestamp, then store, then push. The result is
        // read back from the store, and a missing row becomes a failure.
        val timestamp = nextGroupTimestamp()
        consoleLocalDataSource.setGroupTimestamp(timestamp)
        consoleLocalDataSource.insertGroups(arrayOf(newGroup))
        setGroups("UniFi Play", timestamp)
        val group = consoleLocalDataSource.getGroup(newGroup.id)
        return if (group != null) {
            Result.success(group)
        } else {
            Result.failure(RuntimeException("Invalid group"))
        }
    }

    //endregion

    //region from StandaloneDeviceRepository.5.kt

    override suspend fun getAndCacheDiscoveredDevices(adopted: Boolean): Result<List<Any>> {
        // Returns an empty success without querying anything.
        return Result.success(emptyList())
    }

    /**
     * Returns an empty success without querying anything.
     */
    override suspend fun fetchAllGroups(): Result<List<Any>> {
        return Result.success(emptyList())
    }

    override suspend fun getAdoptingDeviceIds(): Flow<List<DiscoveredDeviceID>> {
        return consoleLocalDataSource.getAdoptingDeviceIds()
    }

    override suspend fun fetchGroupInfo(deviceId: String) {
        // Only sends the "groups" request; no reply is returned from this call.
        mqttManager.controlDevice(
            deviceId,
            action = "groups"
        )
    }

    override suspend fun getApList(id: String): Boolean {
        return withContext(Dispatchers.IO) {
            // Returns whatever the client's AP scan status call reports, run on IO.
            deviceNetworkDataSource.getApScanStatus(id)
        }
    }

    override suspend fun getAdoptionToken(): Result<Token> {
        // Returns success without making any request.
        return Result.success(Token(""))
    }

    /**
     * A one-shot read that keeps supported devices only, in store order.
     */
    override suspend fun getCachedDevices(): List<AmpDevice> {
        val ret = ArrayList<AmpDevice>()
        consoleLocalDataSource.getAllDevice().forEach {
            if (it.isSupported()) {
                ret.add(it)
            }
        }
        return ret
    }

    /**
     * Follows the same timestamp, change and push order as the other group edits. It reports
     * success even when no group with that id existed.
     */
    override suspend fun deleteGroup(groupId: String): Result<Boolean> {
        val timestamp = nextGroupTimestamp()

        consoleLocalDataSource.setGroupTimestamp(timestamp)
        consoleLocalDataSource.deleteGroup(groupId)
        setGroups(PLAY_DEFAULT_SPACE, timestamp)
        return Result.success(true)
    }

    override suspend fun deleteSpace(spaceId: String) {
        // The current space name is removed first. Then the space and any consoles listed under
        // the same id are deleted locally.
        playStorage.preferences.edit().remove("currentSpaceName").apply()
        consoleLocalDataSource.deleteSpace(spaceId)
        consoleLocalDataSource.removeConsoles(listOf(spaceId))
    }

    override suspend fun getAndCacheDevices(): Result<List<AmpDevice>> {
        // Nothing is fetched remotely; the result is the cached supported devices.
        val devices = getCachedDevices()
        AppLogger.d("getAndCacheDevices: $devices")

        return Result.success(devices)
    }

    override suspend fun getDeviceById(deviceId: String): AmpDevice? {
        return consoleLocalDataSource.getDeviceById(deviceId)
    }

    /**
     * Each stored row becomes an Alarm through the positional toAlarm mapping at the end of the
     * file.
     */
    override fun getAlarms(): Flow<List<Alarm>> =
        alarmsLocalDataSource.alarmDao.getAlarmsFlow().map { alarms ->
            alarms.map { it.toAlarm() }
        }

    override suspend fun deleteAlarm(deviceId: String, alarmId: String) {
        // The local alarm row is deleted before the device is told, by set_alarm with the del action.
        alarmsLocalDataSource.alarmDao.deleteAlarm(alarmId)
        mqttManager.controlDevice(
            deviceId,
            action = "set_alarm"
        ) {
            // The map argument makes this call resolve to the private two-parameter helper, not to
            // this suspend override.
            deleteAlarm(alarmId, this)
        }
    }

    override fun getAlarm(alarmId: String): Flow<Alarm> =
        alarmsLocalDataSource.alarmDao.getAlarmFlow(alarmId).mapNotNull { it?.toAlarm() }

    override suspend fun deleteQuiet(deviceId: String, quietId: String) {
        // Same order as alarm deletion: the local row first, then set_quiet_hour with the del action.
        quietsLocalDataSource.quietDao.deleteQuiet(quietId)
        mqttManager.controlDevice(
            deviceId,
            action = "set_quiet_hour"
        ) {
            // The map argument makes this call resolve to the private helper that writes "id" and
            // "del".
            deleteQuiet(quietId, this)
        }
    }

    override suspend fun deleteAdoptingDeviceIds(list: List<DiscoveredDeviceID>) {
        consoleLocalDataSource.deleteAdoptingDeviceIds(list)
    }

    suspend fun forceUpdateDevice(deviceId: String) {
        // Runs on the network client's own dispatcher rather than IO.
        withContext(deviceNetworkDataSource.dispatcher) {
            deviceNetworkDataSource.mqttManager.forceUpdateDevice(deviceId)
        }
    }

    override suspend fun deleteDevice(device: AmpDevice, updateLocalOnly: Boolean) = withContext(
        Dispatchers.IO
    ) {
        // Delegates on IO; updateLocalOnly passes through unchanged.
        deleteDeviceAndDisconnect(device, updateLocalOnly)
    }

    suspend fun fetchDeviceInfo(deviceId: String): Info? {
        // Null when the fetch yields nothing; otherwise the reply body is converted into an Info.
        val ret = mqttManager.fetchInfo(deviceId)
        return if (ret != null) {
            with(MqttInfoBody) { ret.toInfo() }
        } else {
            null
        }
    }
    //endregion

    //region from StandaloneDeviceRepository.6.kt

    suspend fun getLastKnownConnectedDevices(): ConnectedDevicesState? {

        // A StateFlow always holds a value, so first() returns the current snapshot at once, which
        // may be null.
        return connectedDevicesState.first()
    }

    /* ----------------- MQTT &  Utility Methods --------------------*/

    override suspend fun getDeviceInfo(deviceId: String) {
        // Sends seven requests in a fixed order and returns once they are issued; the replies are
        // not returned here.
        withContext(Dispatchers.IO) {
            mqttManager.controlDevice(deviceId, action = "alarms")
            mqttManager.controlDevice(deviceId, action = "info")
            mqttManager.controlDevice(deviceId, action = "extra_info")
            mqttManager.controlDevice(deviceId, action = "online")
            mqttManager.controlDevice(deviceId, action = "equalizer")
            mqttManager.controlDevice(deviceId, action = "quiet_hours")
            mqttManager.controlDevice(deviceId, action = "sub_audio")
        }
    }

    /**
     * Requests the metadata of the [AmpDevice] over MQTT.
     *
     * @param deviceId ID of the target [AmpDevice]
     */
    override suspend fun getMetadata(deviceId: String) {
        withContext(Dispatchers.IO) {
            mqttManager.controlDevice(deviceId, action = "metadata")
        }
    }

    /* ----------------------- Device Methods ------------------------ */

    fun getDeviceUpdateTimes(): Flow<StateUpdateTimes?> {
        // Every entry in the update-progress store becomes a name-to-Long pair. Each value must be
        // a Long, or the cast throws.
        return deviceLocalDataSource.updateProgressDataStore.data
            .map { prefs -> StateUpdateTimes(prefs.asMap().entries.associate { it.key.name to it.value as Long }) }
    }

    /**
     * Returns the info events of the device with ID [deviceId].
     */
    override fun getInfoEvents(deviceId: String): Flow<Info?> {
        // Each event body is converted into an Info.
        return mqttManager.getInfoEvents(deviceId = deviceId)
            .map { with(MqttInfoBody) { it.body.toInfo() } }
    }

    override fun getMetadataEvents(deviceId: String): Flow<MqttMetadataBody?> {
        return mqttManager.getMetadataEvents(deviceId = deviceId)
            .map { it.body }
    }

    /**
     * Get a [Flow] of the online status events of the devices.
     */
    fun getDeviceOnlineStatusEvents(): Flow<MqttStatusEvent.Online?> {
        return mqttManager.onlineStatusEvents
    }

    /* ----------------- Database Access Methods -------------------- */
    // these methods can be used for database calls that don't involve
    // Mqtt queries, they return a Flow<> of values that there's no need
    // for Mqtt to filter through

    override fun getDeviceByIdFlow(deviceId: String): Flow<AmpDevice?> {
        // Applies the same substitution rule as getCachedDevicesFlow to a single device. A null
        // device is not DISCONNECTED, so it passes through as null. A DISCONNECTED device with no
        // snapshot match is also returned as stored.
        return consoleLocalDataSource.getDeviceByIdFlow(deviceId).combine(hasDisconnectedLastKnownDevices) { device, hasDisconnectedLastKnownDevices ->
            if (!hasDisconnectedLastKnownDevices || device?.state != DeviceState.DISCONNECTED) {
                device
            }
            else {
                val connectedDevicesState = connectedDevicesState.value
                connectedDevicesState?.devices?.find { it.id == deviceId } ?: device
            }
        }
    }

    override fun getDeviceByMacFlow(mac: String): Flow<List<AmpDevice>> {
        return consoleLocalDataSource.getDeviceByMacFlow(mac)
    }

    override suspend fun getDevicesTypes(): Result<List<Type>> {
        return Result.success(listOf())
    }

    override fun getDeviceBySpaceFlow(spaceName: String): Flow<List<AmpDevice>> {
        return consoleLocalDataSource.getDeviceBySpaceFlow(spaceName)
    }

    override suspend fun getVersionByTypeId(typeId: String): Version? {
       return consoleLocalDataSource.getVersionByTypeId(typeId)
    }

    override suspend fun getNewestFirmwareVersion(): Result<List<Version>> {
        return Result.success(listOf())
    }

    suspend fun getFirmwareVersion(deviceId: String, refresh: Boolean): String? {
        // The cached version is returned unless refresh is set.
        if (!refresh && deviceLocalDataSource.firmwareVersions.value[deviceId] != null) {
            return deviceLocalDataSource.firmwareVersions.value[deviceId]
        }

        deviceNetworkDataSource.run {
            withContext(dispatcher) { fetchExtraInfoCoroutine(deviceId) }
        }.let { extraInfo: MqttExtraInfo? ->
            val version = extractVersion(extraInfo?.version)
            if (version != null) {
                deviceLocalDataSource.firmwareVersions.update { versions -> versions + (deviceId to version) }
            }
        }

        return deviceLocalDataSource.firmwareVersions.value[deviceId]
    }

    suspend fun getMinimumAppVersion(deviceId: String, refresh: Boolean): String? {
        // The same caching rule applies here: the cache is used unless refresh is set, and a
        // failed fetch returns whatever was cached before.
        if (!refresh && deviceLocalDataSource.minimumAppVersions.value[deviceId] != null) {
            return deviceLocalDataSource.minimumAppVersions.value[deviceId]
        }

        deviceNetworkDataSource.run {
            withContext(dispatcher) {
                fetchMinAppVersionCoroutine(deviceId = deviceId)
            }
        }.let { version ->
            if (version != null) {
                deviceLocalDataSource.minimumAppVersions.update { versions -> versions + (deviceId to version) }
            }
        }
        return deviceLocalDataSource.minimumAppVersions.value[deviceId]
    }

    /* ------------------ Quiet Access Methods ----------------------- */

    override fun getQuiets(): Flow<List<Quiet>> {
        // Rows are mapped to Quiet objects on every emission of the store.
        return quietsLocalDataSource.quietDao.getQuietsFlow().map { quiets -> quiets.map { it.toQuiet() } }
    }

    override fun getQuiet(quietId: String): Flow<Quiet?> {
        return quietsLocalDataSource.quietDao.getQuietFlow(quietId).map { quiet -> quiet?.toQuiet() }
    }

    override fun getSubAudio(id: String): Flow<SubAudio?> {
        // Emits the first entry whose deviceId matches, or null when the list has none.
        return deviceDataSynchronizer.subAudioFlow.map { list ->
            list.firstOrNull { it.deviceId == id }
        }
    }

    override fun getSubAudios() = deviceDataSynchronizer.subAudioFlow

    /* ------------------- Group related Access Methods -------------------- */

    override fun getGroupsFlow(groupType: GroupType?): Flow<List<Group>> {
        return consoleLocalDataSource.getGroupsFlow(groupType)
    }

    override suspend fun getGroups(groupType: GroupType): List<Group> {
        return consoleLocalDataSource.getGroups(groupType)
    }

    override fun getGroupFlow(groupId: String): Flow<Group?> {
        return consoleLocalDataSource.getGroupFlow(groupId)
    }

    override suspend fun getGroup(groupId: String): Group? {
        return consoleLocalDataSource.getGroup(groupId)
    }

    //endregion

    //region from StandaloneDeviceRepository.7.kt

    /**
     * 获取WiFi自动连接设备列表
     * 从远程数据源获取设备列表，映射为Device对象后过滤掉不支持的设备
     * 
     * @return 过滤后的设备列表，远程请求失败时为空列表
     */
    override suspend fun getWifiAutoLinkDevices(): Result<List<Device>> {
        val response = consoleRemoteDataSource.getWifiAutoLinkDevices().getOrNull()
            ?: return Result.success(emptyList())
        // Each response item becomes a DeviceEntity through asEntity below and then a Device,
        // before the support filter.
        val deviceList = response.map { it.asEntity().mapToDevice() }
        return Result.success(deviceList.filter { it.isSupported() })
    }

    /**
     * 处理设备定位功能
     * 在IO线程中执行定位操作
     * 
     * @param id 设备ID
     * @param enable 是否启用定位
     */
    override suspend fun locateDevice(id: String, enable: Boolean) {
        withContext(Dispatchers.IO) {
            // sendLocate is the imported locateDevice function under another name. A plain
            // locateDevice(id, enable) here would resolve to this member and call itself.
            sendLocate(id, enable)
        }
    }

    /**
     * 检查设备是否已强制更新
     * 从本地数据源读取设备更新标志
     * 
     * @param deviceId 设备ID
     * @return 是否已更新
     */
    suspend fun hasDeviceForceUpdated(deviceId: String): Boolean {
        return deviceLocalDataSource.readBooleanFlag(deviceId)
    }

    /**
     * Exposed as a read-only StateFlow, so callers cannot change the flag.
     */
    fun hasDisconnectedLastKnownDevices(): StateFlow<Boolean> {
        return hasDisconnectedLastKnownDevices
    }

    /**
     * 标记设备已强制更新
     * 更新本地数据源中的设备更新标志
     * 
     * @param deviceId 设备ID
     * @param version 版本号
     */
    suspend fun markDeviceForceUpdated(deviceId: String, version: String) {
        // Writes true under a boolean key named by the device id.
        deviceLocalDataSource.forceUpdateDataStore.edit { it[booleanPreferencesKey(deviceId)] = true }
    }

    /**
     * 插入正在适配中的设备ID列表
     * 将设备ID列表保存到本地数据源
     * 
     * @param deviceIds 已发现的设备ID列表
     */
    override suspend fun insertAdoptingDeviceIds(deviceIds: List<DiscoveredDeviceID>) {
        consoleLocalDataSource.insertAdoptingDeviceIds(deviceIds)
    }

    /**
     * 配对设备
     * 在IO线程中发送配对码，然后读取设备报告的Soundtrack配对状态
     * 
     * @param deviceId 设备ID
     * @param pairingCode 配对码
     * @return 设备是否报告已配对
     */
    suspend fun pairSybZone(deviceId: String, pairingCode: String): Boolean {
        return withContext(Dispatchers.IO) {
            // The pairing step runs on the network client's own dispatcher, which replaces the
            // outer IO context for this call only. It gives the state the speaker reports; the
            // local record may not hold it yet when the call returns.
            deviceNetworkDataSource.pairDeviceCoroutine(deviceId, pairingCode) == "paired"
        }
    }

    /**
     * 在IO线程中轮询设备状态
     */
    suspend fun pollingDeviceState() {
        // Reads every stored device once per call and refreshes their state through the
        // synchronizer.
        withContext(Dispatchers.IO) { deviceStateRefresh(deviceLocalDataSource.deviceDao.getAllDevice(), deviceDataSynchronizer) }
    }

    /**
     * 记录已连接的设备
     * 在外部协程作用域执行，更新最后连接设备信息
     * 
     * @param wifiSsid WiFi SSID
     */
    fun rememberConnectedDevices(wifiSsid: String) {
        // Fire-and-forget in externalScope. saveConnectedDevices is the imported function under
        // another name, so the call does not resolve back to this member of the same signature.
        externalScope.launch {
            saveConnectedDevices(wifiSsid)
        }
    }

    override fun notifyConnected(consoleId: String) {
        synchronized(consoleStateListeners) {
            // Callbacks run while the lock is held, so a listener registering from another thread
            // waits until the loop ends.
            consoleStateListeners.forEach { it.onConnected(consoleId, AccessType.STANDALONE_ACCESS) }
        }
    }

    override fun notifyDisconnect(consoleId: String) {
        synchronized(consoleStateListeners) {
            consoleStateListeners.forEach { it.onDisconnected(consoleId) }
        }
    }

    override fun registerConsoleStateListener(listener: ConsoleRepository.ConsoleStateListener) {
        synchronized(consoleStateListeners) {
            consoleStateListeners.add(listener)
        }
    }

    override fun registerListener(listener: IMqttManagerListener) {
        mqttManager.registerListener(listener)
    }

    override suspend fun setAudioChannel(id: String, channel: Int) {
        return withContext(Dispatchers.IO) {
            // The channel is sent under the key "value".
            mqttManager.controlDevice(id, action = "set_channels") {
                put("value", channel)
            }
        }
    }

    override fun release() {
        mqttManager.release()
    }

    override fun resetGroupData(deviceId: String) {
        // Sends an empty group list with timestamp 0, which is below any positive timestamp of
        // ours.
        mqttManager.setGroups(deviceId, 0, emptyList())
    }

    override suspend fun restart(device: AmpDevice) {
        return withContext(Dispatchers.IO) {
            mqttManager.controlDevice(device.id, action = "reboot")
        }
    }

    override suspend fun setAlarm(deviceId: String, action: String, alarm: Alarm) {
        // The alarm is stored locally before it is sent. Each repeat element must be a Number, or
        // the cast throws before either step.
        alarmsLocalDataSource.alarmDao.upsertAlarm(
            AlarmEntity(
                alarm.id,
                alarm.createTimestampSeconds,
                alarm.lastModifyTimestampSeconds,
                alarm.name,
                alarm.on,
                alarm.hour,
                alarm.minute,
                alarm.sound,
                alarm.repeat.map { (it as Number).toInt() },
                alarm.duration,
                alarm.volume,
                alarm.deviceId
            )
        )
        // Converts the repeat values the same way as the stored entity, so the sent days and the
        // stored days match.
        val repeat = JSONArray().apply {
            alarm.repeat.map { (it as Number).toInt() }.forEach {
                put(it.toInt())
            }
        }
        mqttManager.controlDevice(
            deviceId,
            action = "set_alarm",
        ) {
            setAlarmBody(alarm, action, repeat, this)
        }
    }

    override suspend fun setAp(deviceId: String, ssid: String, password: String) {
        return withContext(Dispatchers.IO) {
            // The SSID and password are put in the body as given.
            mqttManager.controlDevice(deviceId, action = "set_ap") {
                put("ssid", ssid)
                put("password", password)
            }
        }
    }

    //endregion

    //region from StandaloneDeviceRepository.8.kt
    override suspend fun setAudioProfile(id: String, args: MutableMap<String, Any>.() -> Unit): Unit =
        withContext(Dispatchers.IO) {
            // The args builder is passed to controlDevice unchanged.
            mqttManager.controlDevice(id, action = "set_equalizer", args = args)
        }

    override suspend fun setAudioSource(id: String, source: String): Unit =
        withContext(Dispatchers.IO) {
            mqttManager.controlDevice(id, action = "set_audio_src") {
                put("source", source)
            }
        }

    override suspend fun setBalance(id: String, balance: Int, isInfoSync: Boolean): Unit =
        withContext(Dispatchers.IO) {
            mqttManager.controlDevice(id, action = "set_balance") {
                put("balance", balance)
                put("info_sync", isInfoSync)
            }
        }
    /**
     * Each request is started in externalScope, not as a child of the caller, so cancelling the
     * caller does not cancel requests already started. awaitAll rethrows the first failure.
     */
    suspend fun setDevicesAp(deviceIds: List<String>, ssid: String, password: String) {
    // Run the requests concurrently in the external scope
        val deferredList = deviceIds.map { deviceId ->
            externalScope.async { setAp(deviceId, ssid, password) }
        }
        deferredList.awaitAll()    }
    override suspend fun setEqualizerEnabled(id: String, enable: Boolean): Unit =
        withContext(Dispatchers.IO) {
            mqttManager.controlDevice(id, action = "set_eq_enable") {
                put("enable", enable)
            }
        }

    suspend fun setLedBrightness(deviceId: String, brightness: Int, syncInfo: Boolean): Unit =
        withContext(Dispatchers.IO) {
            mqttManager.controlDevice(deviceId, action = "set_led_brightness") {
                put("brightness", brightness)
                put("info_sync", syncInfo)
            }
        }

    suspend fun setLedColor(deviceId: String, ledColorHex: String, syncInfo: Boolean): Unit =
        withContext(Dispatchers.IO) {
            mqttManager.controlDevice(deviceId, action = "set_color") {
                put("color", ledColorHex)
                put("info_sync", syncInfo)
            }
        }

    override suspend fun setLoudness(id: String, loudness: Boolean): Unit =
        withContext(Dispatchers.IO) {
            mqttManager.controlDevice(id, action = "set_loudness") {
                put("loudness", loudness)
            }
        }

    override suspend fun setMusicControlCommand(id: String, action: String): Unit = withContext(Dispatchers.IO) {
        mqttManager.controlDevice(id, action = "music_control") {
            put("action", action)
        }
    }

    override suspend fun setQuiet(
        deviceId: String,
        action: String,
        quiet: Quiet
    ) {
        // The local row is written before the device is told, the same order as setAlarm.
        quietsLocalDataSource.quietDao.upsertQuiet(
            QuietEntity(
                quiet.startHour,
                quiet.startMinute,
                quiet.endHour,
                quiet.endMinute,
                quiet.windDown,
                quiet.timestamp,
                quiet.id,
                quiet.deviceId,
                quiet.days
            )
        )

        // The same conversion of quiet.days feeds both the stored entity and this array, which
        // keeps them in step. The body carries the times and wind-down too, as the speaker's
        // quiet_hours status (MqttQuiet) returns them.
        val playLoad = JSONArray().apply {
            quiet.days.forEach { day ->
                put(day)
            }
        }
        mqttManager.controlDevice(
            deviceId,
            action = "set_quiet_hour"
        ) {
            setQuietBody(quiet, action, playLoad, this)
        }
    }

    suspend fun setScreenBrightness(
        deviceId: String,
        brightness: Int,
        syncInfo: Boolean
    ): Unit = withContext(Dispatchers.IO) {
        mqttManager.controlDevice(deviceId, action = "set_screen_brightness") {
            put("brightness", brightness)
            put("info_sync", syncInfo)
        }
    }

    override fun setSubAudio(subAudio: SubAudio, syncInfo: Boolean) {
        // Not a suspend function; the request is made on the caller's thread.
        mqttManager.controlDevice(
            subAudio.deviceId,
            action = "set_sub_audio"
        ) {
            setSubAudioBody(subAudio, syncInfo, this)
        }
    }

    override suspend fun setVolume(id: String, volume: Int, isInfoSync: Boolean, volumeType: VolumeType?): Unit =
        withContext(Dispatchers.IO) {
            mqttManager.controlDevice(id, action = "set_volume") {
                put("volume", volume)
                put("info_sync", isInfoSync)
                // The type key is added only when a volume type is given.
                volumeType?.let { put("type", it.type) }
            }
        }

    suspend fun setVolumeLimit(deviceId: String, volumeLimit: Int, isInfoSync: Boolean): Unit =
        withContext(Dispatchers.IO) {
            mqttManager.controlDevice(deviceId, action = "set_vol_limit") {
                put("volume_limit", volumeLimit)
                put("info_sync", isInfoSync)
            }
        }

    override suspend fun stopAlarm(deviceId: String, alarmId: String): Unit =
        withContext(Dispatchers.IO) {
            // The alarm id is sent under the key "id", unlike "alarm_id" in set_alarm.
            mqttManager.controlDevice(deviceId, action = "alarm_stop") {
                put("id", alarmId)
            }
        }

    override suspend fun testAlarm(
        deviceId: String,
        on: Boolean,
        name: String?,
        sound: String?,
        volume: Int?
    ): Unit = withContext(Dispatchers.IO) {
        // Null optional fields are left out of the body rather than sent as null.
        mqttManager.controlDevice(deviceId, action = "alarm_test") {
            put("on", on)
            name?.let { put("name", it) }
            sound?.let { put("sound", it) }
            volume?.let { put("volume", it) }
        }
    }

    suspend fun unpairSybZone(deviceId: String): Boolean = withContext(Dispatchers.IO) {
        withContext(deviceNetworkDataSource.dispatcher) {
            deviceNetworkDataSource.mqttManager.unpairDeviceWithSybZone(deviceId)
        }
        // true only if the local record already shows UNPAIRED when the unpair call returns. A
        // missing device, or a record that has not updated yet, gives false.
        return@withContext deviceLocalDataSource.getDeviceById(deviceId)?.info?.soundtrackPairingStatus == SoundtrackPairingStatus.UNPAIRED
    }

    override fun unregisterConsoleStateListener(listener: ConsoleRepository.ConsoleStateListener) {
        synchronized(consoleStateListeners) {
            consoleStateListeners.remove(listener)
        }
    }

    override fun unregisterListener(listener: IMqttManagerListener) {
        mqttManager.unregisterListener(listener)
    }

    override suspend fun updateDeviceInfo(
        deviceId: String,
        deviceName: String?,
        spaceName: String?
    ) {
        // Null name or space values are forwarded unchanged.
        mqttManager.updateDeviceInfo(
            deviceId,
            deviceName,
            spaceName
        )
    }
    //endregion

    //region from StandaloneDeviceRepository.9.kt

    data class ConnectedDevicesState(
        val wifiSsid: String,
        val devices: List<AmpDevice>
    )

    /**
     * Fails if the group is missing before or after the write. Setting OFF also makes setGroups
     * switch streaming members of OFF groups to their speakers.
     */
    override suspend fun updateGroupBroadcastingMode(
        groupId: String,
        mode: StreamBroadcastingMode
    ): Result<Group> {
        val group = consoleLocalDataSource.getGroup(groupId) ?: return Result.failure(
            RuntimeException("Invalid group")
        )
        val updatedGroup = group.copy(broadcastingMode = mode)

        @Suppress("NAME_SHADOWING")
        val timestamp = nextGroupTimestamp()

        consoleLocalDataSource.setGroupTimestamp(timestamp)
        consoleLocalDataSource.insertGroups(arrayOf(updatedGroup))
        setGroups(timestamp = timestamp, spaceName = "UniFi Play")
        return Result.success(
            consoleLocalDataSource.getGroup(groupId) ?: return Result.failure(
                RuntimeException("Invalid group")
            )
        )
    }

    override suspend fun updateGroupDevices(groupId: String, groupDevices: List<GroupDevice>) {
        // Returns silently when the group does not exist, so the caller cannot tell that nothing
        // changed.
        val group = consoleLocalDataSource.getGroup(groupId) ?: return
        val updatedGroup = group.copy(devices = groupDevices)

        @Suppress("NAME_SHADOWING")
        val timestamp = nextGroupTimestamp()

        consoleLocalDataSource.setGroupTimestamp(timestamp)
        consoleLocalDataSource.insertGroups(arrayOf(updatedGroup))
        setGroups(timestamp = timestamp, spaceName = "UniFi Play")
    }

    /**
     * The rename follows the same order as the other group edits: new timestamp, stored group,
     * push to the space, then a read-back.
     */
    override suspend fun updateGroupName(groupId: String, name: String): Result<Group> {
        val group = consoleLocalDataSource.getGroup(groupId) ?: return Result.failure(
            RuntimeException("Invalid group")
        )
        val updatedGroup = group.copy(name = name)

        @Suppress("NAME_SHADOWING")
        val timestamp = nextGroupTimestamp()

        consoleLocalDataSource.setGroupTimestamp(timestamp)
        consoleLocalDataSource.insertGroups(arrayOf(updatedGroup))
        setGroups(timestamp = timestamp, spaceName = "UniFi Play")
        return Result.success(
            consoleLocalDataSource.getGroup(groupId) ?: return Result.failure(
                RuntimeException("Invalid group")
            )
        )
    }

    override suspend fun updateGroupSynchronize(id: String, sync: Boolean) {
        // Runs the GroupSynchronizeUpdate helper on IO with this repository.
        withContext(Dispatchers.IO) { GroupSynchronizeUpdate(this@StandaloneDeviceRepository, id, sync)() }
    }

    override suspend fun updatePersistent(id: String, persistent: Boolean) {
        // Runs the PersistentUpdate helper on IO with this repository.
        withContext(Dispatchers.IO) { PersistentUpdate(this@StandaloneDeviceRepository, id, persistent)() }
    }

    override suspend fun upgradeDeviceVersion(id: String) {
        // The caller waits through join. Cancelling the caller stops only the waiting; the job in
        // externalScope keeps running.
        externalScope
            .launch { mqttManager.controlDevice(id, action = "user_fw_upgrade") }
            .join()
    }

    override suspend fun updateVersion(list: List<NotificationVersion>) {
        consoleLocalDataSource.updateVersion(list)
    }

    override suspend fun updateDeviceList(deviceList: List<Device>) {
        consoleLocalDataSource.updateDeviceList(deviceList)
    }

    override suspend fun updateDeviceIp(deviceId: String, newIp: String) {
        // The MQTT manager gets the new IP even when no local row exists for the device.
        withContext(Dispatchers.IO) {
            val dao = deviceLocalDataSource.deviceDao
            // Only a device already stored locally gets its IP rewritten
            dao.getDeviceDataById(deviceId)?.let {
                val updatedEntity = it.copy(ip = newIp)
                dao.updateDeviceInfos(listOf(updatedEntity))
            }

            mqttManager.updateDeviceIp(deviceId, newIp)
        }
    }
    //endregion

    companion object {
        private const val MAX_GROUP_INDEX = 10000
        /**
         * deleteGroup uses this constant; the other group edits pass the same text as a literal.
         */
        private const val PLAY_DEFAULT_SPACE = "UniFi Play"
    }

}

private fun Flow<StandaloneDeviceRepository.ConnectedDevicesState?>.mapConnectedDeviceIds(): Flow<List<String>> {
    // A null snapshot gives an empty list, never null.
    return this.map { it?.devices?.map { device -> device.id }.orEmpty() }
}

/**
 * Keeps only the ids of devices in the DISCONNECTED state, in list order.
 */
private fun Flow<List<AmpDevice>>.mapDisconnectedDeviceIds(): Flow<List<String>> {
    return map { devices ->
        devices.filter { device -> device.state == DeviceState.DISCONNECTED }.map { device -> device.id }
    }
}

/**
 * Keeps supported devices only.
 */
private fun Flow<List<AmpDevice>>.mapCachedDevices(): Flow<List<AmpDevice>> {
    return map { devices ->
        devices.filter { device ->
            device.isSupported()
        }
    }
}

/**
 * Applies the same support filter as mapCachedDevices.
 */
private fun Flow<List<AmpDevice>>.mapCachedDevicesById(): Flow<List<AmpDevice>> {
    return map { devices ->
        devices.filter { device ->
            device.isSupported()
        }
    }
}

/**
 * Arguments are positional, so their order must match the Alarm constructor parameters.
 */
internal fun AlarmEntity.toAlarm(): Alarm = Alarm(
    alarmId, createTimestampSeconds, lastModifyTimestampSeconds, name, on, hour, minute, sound, repeat, duration, volume, deviceId,
)

/**
 * The model is looked up from the platform code, with an empty code when platform is null. The
 * state text is converted through DeviceState.getType.
 */
private fun AutoLinkDevice.asEntity(): DeviceEntity = DeviceEntity(
    id = id, model = DeviceModel.findByCode(platform.orEmpty()), adoptedAt = adoptedAt, extraInfo = extraInfo, info = info,
    equalizer = equalizer, firmwareVersion = firmwareVersion, name = name, ip = ip, mac = mac, state = DeviceState.getType(state),
    platform = platform,
)
