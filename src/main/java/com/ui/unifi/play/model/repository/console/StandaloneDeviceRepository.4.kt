package com.ui.unifi.play.model.repository.console

import com.ui.unifi.play.binme.data.mqtt.MqttInfoBody
import com.ui.unifi.play.device.data.local.entity.DeviceEntity
import com.ui.unifi.play.model.data.device.AmpDevice
import com.ui.unifi.play.model.repository.console.datasource.IConsoleLocalDataSource
import com.ui.unifi.play.model.repository.console.datasource.IConsoleRemoteDataSource
import com.ui.unifi.play.ucore.data.ConnectType
import com.ui.unifi.play.ucore.data.DeviceState
import com.ui.unifi.play.ucore.data.Group
import com.ui.unifi.play.ucore.data.GroupType
import com.ui.unifi.play.ucore.data.StreamBroadcastingMode
import com.ui.unifi.play.viewmodel.data.device.StateDeviceItemData
import device.sync.DeviceRepository
import device.sync.MqttDeviceClient
import java.util.UUID
import kotlin.time.TimeSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withContext
import logging.AppLogger
import app.navigation.GroupDevice
import app.remote.EncryptedStorage

class StandaloneDeviceRepository(
    private val playStorage: EncryptedStorage,
    private val consoleRemoteDataSource: IConsoleRemoteDataSource,
    internal val consoleLocalDataSource: IConsoleLocalDataSource,
    private val deviceLocalDataSource: DeviceRepository,
    internal val deviceNetworkDataSource: MqttDeviceClient
) : IControlRepository {

    private val adoptingDeviceIds = MutableStateFlow<List<String>>(emptyList())
    private val connectedDevicesState = MutableStateFlow<ConnectedDevicesState?>(null)
    private val adoptDeviceSemaphore = Semaphore(permits = 1)

    companion object

    override suspend fun autoLinkWifiDevice(deviceId: String) {
        consoleRemoteDataSource.autoLinkWifiDevice(deviceId)
    }

    override suspend fun autoLinkDone(item: StateDeviceItemData) {
        // Only auto-linked items notify the remote side. All other connect types are ignored.
        if (ConnectType.AutoLink != item.connectType) {
            return
        }
        consoleRemoteDataSource.autoLinkDone(item.id)
    }

    override suspend fun adoptDevice(device: AmpDevice): Boolean {
        return withContext(Dispatchers.IO) {
            // With a single permit, adoptions run one at a time, so the duplicate check and the
            // list update below cannot interleave across calls. A second request for an id already
            // in the list returns false.
            adoptDeviceSemaphore.withPermit {
                if (adoptingDeviceIds.value.contains(device.id)) {
                    return@withPermit false
                }

                // The id stays in this list only while adoption is in progress. Every early return
                // below removes it first.
                adoptingDeviceIds.update { it + device.id }

                var connected = deviceNetworkDataSource.mqttManager.isConnected(device.id)

                // The connection is attempted only when the device is not already connected. It is
                // then checked again, and the adoption fails if it is still down.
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
                val info =
                    deviceNetworkDataSource.fetchInfo(device.id)?.let { MqttInfoBody.toInfo(it) }
                if (info == null) {
                    AppLogger.error("failed to fetch info: ${device.id}")
                    adoptingDeviceIds.update { it - device.id }
                    return@withPermit false
                }

                AppLogger.debug(
                    "fetch info from ${info.deviceName} ${device.id} took: ${fetchStart.elapsedNow()}"
                )

                adoptingDeviceIds.update { it - device.id }

                // The local row is upserted as ADOPTED with the fetched info only when the device
                // id equals its MAC.
                if (device.id == device.mac) {
                    val updated = DeviceEntity.copyWith(
                        device.asEntity(),
                        info,
                        null,
                        DeviceState.ADOPTED
                    )
                    deviceLocalDataSource.deviceDao.upsertAllDevice(listOf(updated))
                }

                getDeviceInfo(device.id)

                true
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
        // Null means there is no last known connected-devices state.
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
        // The next index is the highest existing index plus one, wrapped below 10000. No groups
        // gives 1, a maximum of 41 gives 42, and a maximum of 9999 wraps to 0.
        val nextIndex = (consoleLocalDataSource.getAllGroups().maxOfOrNull { it.index }
            ?: 0).inc() % 10000
        val newGroup = Group(
            id = UUID.randomUUID().toString(),
            name = name,
            assetId = null,
            devices = groupDevices,
            streamingDevices = mutableSetOf(),
            connectedDevices = null,
            connectedStreamingDevices = emptyList(),
            type = GroupType.GROUP,
            outputPreset = emptyList(),
            index = nextIndex,
            streamBroadcastingMode = streamBroadcastingMode
        )
        // The same timestamp is stored locally and passed to setGroups along with the new group.
        val timestamp = nextGroupTimestamp()
        consoleLocalDataSource.setGroupTimestamp(timestamp)
        consoleLocalDataSource.insertGroups(newGroup)
        setGroups("UniFi Play", timestamp)
        // The group is re-read from local storage, and a missing row becomes a failed Result.
        val group = consoleLocalDataSource.getGroup(newGroup.id)
        return if (group != null) {
            Result.success(group)
        } else {
            Result.failure(RuntimeException("Invalid group"))
        }
    }

}
