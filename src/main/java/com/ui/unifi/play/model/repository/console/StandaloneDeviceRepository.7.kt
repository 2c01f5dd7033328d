package com.ui.unifi.play.model.repository.console

import alarm.Alarm
import alarmdata.AlarmDataRepository
import alarmdb.AlarmEntity
import androidx.datastore.preferences.core.edit
import app.nav.graph.ScreenCallbacks
import com.ui.unifi.play.model.data.device.AmpDevice
import com.ui.unifi.play.model.data.device.Device
import com.ui.unifi.play.model.repository.console.datasource.IConsoleLocalDataSource
import com.ui.unifi.play.model.repository.console.datasource.IConsoleRemoteDataSource
import com.ui.unifi.play.ucore.data.AccessType
import com.ui.unifi.play.ucore.data.DiscoveredDeviceID
import com.ui.unifi.play.utility.IMqttManagerListener
import com.ui.unifi.play.utility.MqttManager
import devicedata.DeviceDataSynchronizer
import device.sync.DeviceRepository
import devicedata.DeviceStatePollingCoroutine
import devicedata.ForceUpdateTransform
import device.sync.MqttDeviceClient
import device.sync.PairDeviceCoroutine
import app.devices2.DeviceMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray

class StandaloneDeviceRepository internal constructor(
    private val deviceDataSynchronizer: DeviceDataSynchronizer,
    private val consoleRemoteDataSource: IConsoleRemoteDataSource,
    private val consoleLocalDataSource: IConsoleLocalDataSource,
    private val deviceLocalDataSource: DeviceRepository,
    private val deviceNetworkDataSource: MqttDeviceClient,
    private val alarmsLocalDataSource: AlarmDataRepository,
    private val mqttManager: MqttManager,
    private val externalScope: CoroutineScope,
    private val consoleStateListeners: MutableSet<ConsoleRepository.ConsoleStateListener>,
    private val hasDisconnectedLastKnownDevices: StateFlow<Boolean>,
) : IControlRepository {

    /**
     * 获取WiFi自动连接设备列表
     * 从远程数据源获取设备列表，映射为Device对象后过滤掉不支持的设备
     * 
     * @return 过滤后的设备列表，远程请求失败时为空列表
     */
    override suspend fun getWifiAutoLinkDevices(): Result<List<Device>> {
        // A failed remote request is turned into a successful empty list, so callers cannot tell a
        // failure apart from having no devices.
        val response = consoleRemoteDataSource.getWifiAutoLinkDevices().getOrNull()
            ?: return Result.success(emptyList())
        val deviceList = response.map { DeviceMapper.mapToDevice(it) }
        // Devices are mapped first and then filtered, so unsupported entries never reach the
        // caller.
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
            deviceNetworkDataSource.locateDevice(id, enable)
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
        deviceLocalDataSource.forceUpdateDataStore.edit(ForceUpdateTransform(deviceId, version, null))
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
     * 在IO线程中发送配对码，然后从本地设备记录中读取Soundtrack配对状态
     * 
     * @param deviceId 设备ID
     * @param pairingCode 配对码
     * @return 是否已配对，本地没有记录时为false
     */
    suspend fun pairSybZone(deviceId: String, pairingCode: String): Boolean {
        return withContext(Dispatchers.IO) {
            // The pairing step runs on the network client's own dispatcher, which replaces the
            // outer IO context for this call only.
            withContext(
                deviceNetworkDataSource.dispatcher,
                PairDeviceCoroutine(deviceNetworkDataSource, deviceId, pairingCode, null)
            )
            // This runs only after the pairing call returns. A missing device or missing info
            // gives false instead of an error.
            deviceLocalDataSource.getDevice(deviceId)?.info?.isSoundtrackPaired ?: false
        }
    }

    /**
     * 在IO线程中轮询设备状态
     */
    suspend fun pollingDeviceState() {
        withContext(Dispatchers.IO, DeviceStatePollingCoroutine(null, deviceDataSynchronizer, true))
    }

    /**
     * 记录已连接的设备
     * 在外部协程作用域执行，更新最后连接设备信息
     * 
     * @param wifiSsid WiFi SSID
     */
    fun rememberConnectedDevices(wifiSsid: String) {
        // This returns before the write finishes, and any failure surfaces in externalScope rather
        // than to the caller.
        externalScope.launch {
            consoleLocalDataSource.rememberConnectedDevices(wifiSsid)
        }
    }

    override fun notifyConnected(consoleId: String) {
        // Notifying under the same lock used for registration keeps a listener added from another
        // thread from changing the set while it is being iterated.
        synchronized(consoleStateListeners) {
            // Every listener is told the connection uses STANDALONE_ACCESS, whatever the console.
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
            // The channel number is sent under the "value" key.
            mqttManager.controlDevice(id, null, "set_channels") { payload ->
                payload.put("value", channel)
            }
        }
    }

    override fun release() {
        mqttManager.release()
    }

    override fun resetGroupData(deviceId: String) {
        // Group data is reset by sending group 0 with an empty member list.
        mqttManager.setGroups(deviceId, 0, emptyList())
    }

    override suspend fun restart(device: AmpDevice) {
        return withContext(Dispatchers.IO) {
            // The reboot command is sent without a payload builder.
            mqttManager.controlDevice(device.id, null, "reboot", null)
        }
    }

    override suspend fun setAlarm(deviceId: String, action: String, alarm: Alarm) {
        // The local row is written before the device command, so a failed send still leaves the
        // stored alarm updated.
        alarmsLocalDataSource.alarmDao.upsertAlarm(
            AlarmEntity(
                alarm.alarmId,
                alarm.createTimestampSeconds,
                alarm.lastModifyTimestampSeconds,
                alarm.name,
                alarm.on,
                alarm.hour,
                alarm.minute,
                alarm.sound,
                com.bumptech.glide.e.O(alarm.repeat),
                alarm.duration,
                alarm.volume,
                alarm.deviceId
            )
        )
        // Each repeat entry is converted with toInt() before it goes into the JSON payload.
        val repeat = JSONArray().apply {
            com.bumptech.glide.e.O(alarm.repeat).forEach {
                put(it.toInt())
            }
        }
        mqttManager.controlDevice(
            deviceId,
            null,
            "set_alarm",
            ScreenCallbacks(alarm, action, repeat, 12)
        )
    }

    override suspend fun setAp(deviceId: String, ssid: String, password: String) {
        return withContext(Dispatchers.IO) {
            mqttManager.controlDevice(deviceId, null, "set_ap") { payload ->
                payload.put("ssid", ssid)
                payload.put("password", password)
            }
        }
    }

}
