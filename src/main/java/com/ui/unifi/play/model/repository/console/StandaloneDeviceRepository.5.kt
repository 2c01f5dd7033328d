package com.ui.unifi.play.model.repository.console

import alarm.AlarmDataRepository
import com.ui.unifi.play.binme.data.mqtt.MqttInfoBody
import com.ui.unifi.play.model.data.device.AmpDevice
import com.ui.unifi.play.model.repository.console.datasource.IConsoleLocalDataSource
import com.ui.unifi.play.ucore.data.DiscoveredDeviceID
import com.ui.unifi.play.ucore.data.Info
import com.ui.unifi.play.ucore.data.Token
import com.ui.unifi.play.utility.MqttManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import logging.AppLogger
import device.sync.MqttDeviceClient
import quiet.QuietsLocalDataSource
import app.remote.EncryptedStorage

class StandaloneDeviceRepository(
    private val playStorage: EncryptedStorage,
    val consoleLocalDataSource: IConsoleLocalDataSource,
    val deviceNetworkDataSource: MqttDeviceClient,
    private val alarmsLocalDataSource: AlarmDataRepository,
    private val quietsLocalDataSource: QuietsLocalDataSource,
    val mqttManager: MqttManager
) : IControlRepository {

    companion object {
        private const val PLAY_DEFAULT_SPACE = "UniFi Play"
    }

    override suspend fun getAndCacheDiscoveredDevices(adopted: Boolean): Result<List<Any>> {
        return Result.success(emptyList())
    }

    override suspend fun fetchAllGroups(): Result<List<Any>> {
        return Result.success(emptyList())
    }

    override suspend fun getAdoptingDeviceIds(): Flow<List<DiscoveredDeviceID>> {
        return consoleLocalDataSource.getAdoptingDeviceIds()
    }

    override suspend fun fetchGroupInfo(deviceId: String) {
        mqttManager.controlDevice(
            deviceId,
            action = "groups"
        )
    }

    override suspend fun getApList(id: String): Boolean {
        // The scan status request runs on the IO dispatcher, off the caller's thread.
        return withContext(Dispatchers.IO) {
            deviceNetworkDataSource.getApScanStatus(id)
        }
    }

    override suspend fun getAdoptionToken(): Result<Token> {
        return Result.success(Token(""))
    }

    override suspend fun getCachedDevices(): List<AmpDevice> {
        // Only supported devices are returned, so callers of both cache getters never see
        // unsupported ones.
        val ret = ArrayList<AmpDevice>()
        consoleLocalDataSource.getAllDevice().forEach {
            if (it.isSupported()) {
                ret.add(it)
            }
        }
        return ret
    }

    override suspend fun deleteGroup(groupId: String): Result<Boolean> {
        // The same timestamp is stored locally and then passed to setGroups, so the local record
        // and the pushed groups carry one value.
        val timestamp = nextGroupTimestamp()

        consoleLocalDataSource.setGroupTimestamp(timestamp)
        consoleLocalDataSource.deleteGroup(groupId)
        setGroups(PLAY_DEFAULT_SPACE, timestamp)
        return Result.success(true)
    }

    override suspend fun deleteSpace(spaceId: String) {
        // The cached space name is cleared before the space row goes. The spaceId is then also
        // used as the console id to remove.
        playStorage.preferences.edit().remove("currentSpaceName").apply()
        consoleLocalDataSource.deleteSpace(spaceId)
        consoleLocalDataSource.removeConsoles(listOf(spaceId))
    }

    override suspend fun getAndCacheDevices(): Result<List<AmpDevice>> {
        val devices = getCachedDevices()
        AppLogger.d("getAndCacheDevices: $devices")

        return Result.success(devices)
    }

    override suspend fun getDeviceById(deviceId: String): AmpDevice? {
        return consoleLocalDataSource.getDeviceById(deviceId)
    }

    override fun getAlarms(): Flow<List<Alarm>> =
        alarmsLocalDataSource.alarmDao.getAlarmsFlow().map { alarms ->
            alarms.map { it.toAlarm() }
        }

    override suspend fun deleteAlarm(deviceId: String, alarmId: String) {
        // The local alarm row is deleted before the device is told. The device call carries only
        // the alarm id under set_alarm.
        alarmsLocalDataSource.alarmDao.deleteAlarm(alarmId)
        mqttManager.controlDevice(
            deviceId,
            action = "set_alarm"
        ) {
            put("id", alarmId)
        }
    }

    override fun getAlarm(alarmId: String): Flow<Alarm> =
        alarmsLocalDataSource.alarmDao.getAlarmFlow(alarmId).map { it.toAlarm() }

    override suspend fun deleteQuiet(deviceId: String, quietId: String) {
        // Same order as alarm deletion: the local row first, then set_quiet_hour with only the id.
        quietsLocalDataSource.quietDao.deleteQuiet(quietId)
        mqttManager.controlDevice(
            deviceId,
            action = "set_quiet_hour"
        ) {
            put("id", quietId)
        }
    }

    override suspend fun deleteAdoptingDeviceIds(list: List<DiscoveredDeviceID>) {
        consoleLocalDataSource.deleteAdoptingDeviceIds(list)
    }

    suspend fun forceUpdateDevice(deviceId: String) {
        // Runs on the client's own dispatcher rather than the caller's.
        withContext(deviceNetworkDataSource.dispatcher) {
            deviceNetworkDataSource.sendNotificationItems(deviceId)
        }
    }

    override suspend fun deleteDevice(device: AmpDevice, updateLocalOnly: Boolean) = withContext(
        Dispatchers.IO
    ) {
        // A device without an id is skipped silently. With updateLocalOnly set, no MQTT command is
        // sent.
        val id = device.id?:return@withContext
        if (updateLocalOnly)
            return@withContext
        val result = mutableMapOf<String, Any?>()

        result["action"] = "forget_group"
        result["arg"] = buildJsonObject {  }

        val mqttResult = deviceNetworkDataSource.sendCommandWithMqtt(id, result)
        // An empty MQTT reply skips the group sync. A reply without a generation syncs with
        // generation 0.
        if (mqttResult.isNotEmpty()) {
            val obj = json.decodeFromString<MqttInfoBody>(mqttResult)
            setGroups(PLAY_DEFAULT_SPACE, obj.generation?:0)
        }
    }

    suspend fun fetchDeviceInfo(deviceId: String): Info? {
        val ret = mqttManager.fetchInfo(deviceId)
        // Returns null when the device gives no info.
        return if (ret != null) {
            MqttInfoBody.toInfo(ret)
        } else {
            null
        }
    }
}
