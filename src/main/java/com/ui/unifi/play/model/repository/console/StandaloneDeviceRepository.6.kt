package com.ui.unifi.play.model.repository.console

import com.ui.unifi.play.binme.data.mqtt.MqttExtraInfo
import com.ui.unifi.play.model.data.device.AmpDevice
import com.ui.unifi.play.model.repository.console.datasource.IConsoleLocalDataSource
import com.ui.unifi.play.ucore.data.DeviceState
import com.ui.unifi.play.ucore.data.Group
import com.ui.unifi.play.ucore.data.GroupType
import com.ui.unifi.play.ucore.data.Version
import com.ui.unifi.play.utility.MqttManager
import device.DeviceDataSynchronizer
import device.sync.DeviceRepository
import device.sync.MqttDeviceClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import quiets.QuietsLocalDataSource
import versions.extractVersion
import app.continuation.Q_2

class StandaloneDeviceRepository: IControlRepository {

    internal lateinit var consoleLocalDataSource: IConsoleLocalDataSource
    private lateinit var deviceLocalDataSource: DeviceRepository
    internal lateinit var deviceNetworkDataSource: MqttDeviceClient
    private lateinit var deviceDataSynchronizer: DeviceDataSynchronizer
    private lateinit var quietsLocalDataSource: QuietsLocalDataSource


    /* ----------------- Util field(s). -------------------*/

    internal lateinit var connectedDevicesState: MutableStateFlow<ConnectedDevicesState?>
    private lateinit var hasDisconnectedLastKnownDevices: MutableStateFlow<Boolean>

    suspend fun getLastKnownConnectedDevices(): ConnectedDevicesState? {

        // first() on a StateFlow returns the current value at once, and that value may be null.
        return connectedDevicesState.first()
    }

    /* ----------------- MQTT &  Utility Methods --------------------*/

    internal lateinit var mqttManager: MqttManager

    /**
     * Each topic is requested in turn on Q_2.c, one call per topic.
     */
    override suspend fun getDeviceInfo(deviceId: String) {
        withContext(Q_2.c) {
            mqttManager.controlDevice(deviceId, topic = "alarms")
            mqttManager.controlDevice(deviceId, topic = "info")
            mqttManager.controlDevice(deviceId, topic = "extra_info")
            mqttManager.controlDevice(deviceId, topic = "online")
            mqttManager.controlDevice(deviceId, topic = "equalizer")
            mqttManager.controlDevice(deviceId, topic = "quiet_hours")
            mqttManager.controlDevice(deviceId, topic = "sub_audio")
        }
    }

    /**
     * Requests the metadata of the [AmpDevice] over MQTT.
     *
     * @param deviceId ID of the target [AmpDevice]
     */
    override suspend fun getMetadata(deviceId: String) {
        withContext(Q_2.c) {
            mqttManager.controlDevice(deviceId, topic = "metadata")
        }
    }

    /* ----------------------- Device Methods ------------------------ */

    fun getDeviceUpdateTimes(): Flow<StateUpdateTimes?> {
        // Only index 0 of the stored list is used. Nulls are filtered out, though the declared
        // element type stays nullable.
        return deviceLocalDataSource.updateTimesStore.data.map { it?.get(0) }.filter { it != null }
    }

    /**
     * Returns the info events of the device with ID [deviceId].
     */
    override fun getInfoEvents(deviceId: String): Flow<Info?> {
        // Only the first element of each emitted list is used. An empty list emits null.
        return deviceNetworkDataSource.mqttClient.getInfoEvents(deviceId = deviceId)
            .map { it.getOrNull(0) }
    }

    override fun getMetadataEvents(deviceId: String): Flow<Metadata?> {
        return deviceNetworkDataSource.mqttClient.getMetadataEvents(deviceId = deviceId)
            .map { it.getOrNull(0) }
            .map { it as Metadata? }
    }

    /**
     * Get a [Flow] of the online status events of the devices.
     */
    fun getDeviceOnlineStatusEvents(): Flow<DeviceOnlineStatusEvent?> {
        // An empty list emits null, the same as in the other event flows.
        return deviceNetworkDataSource.mqttClient.getOnlineStatusEvents()
            .map { it.getOrNull(0) }
    }

    /* ----------------- Database Access Methods -------------------- */
    // these methods can be used for database calls that don't involve
    // Mqtt queries, they return a Flow<> of values that there's no need
    // for Mqtt to filter through

    override fun getDeviceByIdFlow(deviceId: String): Flow<AmpDevice?> {
        // When the flag is set and the stored device reads DISCONNECTED, the entry from the last
        // known connected snapshot is shown instead. If the snapshot is null or lacks this ID, the
        // stored device is kept. The snapshot is read only when either combined flow emits, so a
        // change to connectedDevicesState alone does not re-emit.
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

    override fun getDeviceByMacFlow(mac: String): Flow<AmpDevice?> {
        return consoleLocalDataSource.getDeviceByMacFlow(mac)
    }

    /**
     * Always succeeds with an empty list.
     */
    override suspend fun getDevicesTypes(): Result<List<DeviceType>> {
        return Result.success(listOf())
    }

    override fun getDeviceBySpaceFlow(spaceName: String): Flow<AmpDevice?> {
        return consoleLocalDataSource.getDeviceBySpaceFlow(spaceName)
    }

    override suspend fun getVersionByTypeId(typeId: String): Version? {
       return consoleLocalDataSource.getVersionByTypeId(typeId)
    }

    /**
     * Always succeeds with an empty list.
     */
    override suspend fun getNewestFirmwareVersion(): Result<List<Version>> {
        return Result.success(listOf())
    }

    suspend fun getFirmwareVersion(deviceId: String, refresh: Boolean): String? {
        // A cached value is returned only when refresh is false and the entry is non-null. A null
        // entry always triggers a fetch.
        if (!refresh && deviceLocalDataSource.firmwareVersions.value[deviceId] != null) {
            return deviceLocalDataSource.firmwareVersions.value[deviceId]
        }

        deviceNetworkDataSource.run {
            withContext(dispatcher) { fetchExtraInfo(deviceId) }
        }.let { extraInfo: MqttExtraInfo? ->
            val version = extractVersion(extraInfo?.version)
            // A null extracted version leaves the map untouched, so the return below gives
            // whatever was cached before, or null.
            if (version != null) {
                // update performs an atomic read-modify-write, adding or replacing only this
                // device's entry.
                deviceLocalDataSource.firmwareVersions.update { versions -> versions + (deviceId to version) }
            }
        }

        // Reads the map rather than the fetched value, so an unparseable reply still yields any
        // earlier entry.
        return deviceLocalDataSource.firmwareVersions.value[deviceId]
    }

    suspend fun getMinimumAppVersion(deviceId: String, refresh: Boolean): String? {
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

    override fun getQuiets(): Flow<SyncRepoResourceState<List<Quiet>>?> {
        return quietsLocalDataSource.quietDao.getQuietsFlow().map { quiets -> SyncRepoResourceState.success(quiets) }
    }

    override fun getQuiet(quietId: String): Flow<SyncRepoResourceState<Quiet>?> {
        // A missing quiet emits null rather than a success state.
        return quietsLocalDataSource.quietDao.getQuietFlow(quietId).map { quiet -> quiet?.let { SyncRepoResourceState.success(it) } }
    }


    override fun getSubAudio(id: String): Flow<SyncRepoResourceState<SubAudio>?> {
        // A null list, a null body or no matching ID each emit null.
        return deviceDataSynchronizer.subAudios.map { list ->
            list?.body?.firstOrNull { it.id == id }?.let { it1 -> SyncRepoResourceState.success(it1) }
        }
    }

    override fun getSubAudios() = deviceDataSynchronizer.subAudios

    /* ------------------- Group related Access Methods -------------------- */

    override fun getGroupsFlow(groupType: GroupType): Flow<List<Group>> {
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

}
