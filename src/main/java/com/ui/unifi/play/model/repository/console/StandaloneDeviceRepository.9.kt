package com.ui.unifi.play.model.repository.console

import com.ui.unifi.play.model.data.device.AmpDevice
import com.ui.unifi.play.model.data.device.Device
import com.ui.unifi.play.model.repository.console.datasource.IConsoleLocalDataSource
import com.ui.unifi.play.ucore.data.Group
import com.ui.unifi.play.ucore.data.NotificationVersion
import com.ui.unifi.play.ucore.data.StreamBroadcastingMode
import com.ui.unifi.play.utility.MqttManager
import device.sync.DeviceRepository
import app.navigation.GroupDevice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.remote.EncryptedStorage

/**
 * Writes group and device changes to local storage and sends device commands and IP updates
 * through MQTT.
 */
class StandaloneDeviceRepository(
    private val playStorage: EncryptedStorage,
    private val consoleLocalDataSource: IConsoleLocalDataSource,
    private val deviceLocalDataSource: DeviceRepository,
    private val mqttManager: MqttManager,
    private val externalScope: CoroutineScope
) : IControlRepository {

    companion object

    data class ConnectedDevicesState(
        val wifiSsid: String,
        val devices: List<AmpDevice>
    )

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

        /**
         * The new timestamp is stored before the group is written and passed on through setGroups,
         * so every step uses the same value.
         */
        consoleLocalDataSource.setGroupTimestamp(timestamp)
        consoleLocalDataSource.insertGroups(arrayOf(updatedGroup))
        setGroups(timestamp = timestamp, spaceName = "UniFi Play")
        /**
         * Reads the group back after the write, so callers get the stored row; if it is gone by
         * then, a failure is returned.
         */
        return Result.success(
            consoleLocalDataSource.getGroup(groupId) ?: return Result.failure(
                RuntimeException("Invalid group")
            )
        )
    }

    override suspend fun updateGroupDevices(groupId: String, groupDevices: List<GroupDevice>) {
        // An unknown groupId is ignored without reporting anything, unlike the other group
        // updates, which return a failure.
        val group = consoleLocalDataSource.getGroup(groupId) ?: return
        val updatedGroup = group.copy(devices = groupDevices)

        @Suppress("NAME_SHADOWING")
        val timestamp = nextGroupTimestamp()

        consoleLocalDataSource.setGroupTimestamp(timestamp)
        consoleLocalDataSource.insertGroups(arrayOf(updatedGroup))
        setGroups(timestamp = timestamp, spaceName = "UniFi Play")
    }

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
        withContext(Dispatchers.IO) { updateGroupSynchronizeAction(id, sync) }
    }

    override suspend fun updatePersistent(id: String, persistent: Boolean) {
        withContext(Dispatchers.IO) { updatePersistentAction(id, persistent) }
    }

    override suspend fun upgradeDeviceVersion(id: String) {
        // Launched in externalScope so the upgrade command keeps running if the caller is
        // cancelled; join only makes the caller wait until it is sent.
        externalScope
            .launch { mqttManager.controlDevice(id, command = "user_fw_upgrade") }
            .join()
    }

    override suspend fun updateVersion(list: List<NotificationVersion>) {
        consoleLocalDataSource.updateVersion(list)
    }

    override suspend fun updateDeviceList(deviceList: List<Device>) {
        consoleLocalDataSource.updateDeviceList(deviceList)
    }

    override suspend fun updateDeviceIp(deviceId: String, newIp: String) {
        withContext(Dispatchers.IO) {
            val dao = deviceLocalDataSource.deviceDao
            // Only a device already stored locally gets its IP rewritten
            dao.getDeviceDataById(deviceId)?.let {
                val updatedEntity = it.copy(ip = newIp)
                dao.updateDeviceInfos(listOf(updatedEntity))
            }

            // Runs even when no local record exists for deviceId, so MQTT still gets the new IP.
            mqttManager.updateDeviceIp(deviceId, newIp)
        }
    }
}
