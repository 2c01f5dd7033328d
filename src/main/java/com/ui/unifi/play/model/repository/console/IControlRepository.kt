/*
 * Declares the device-control contract that DeviceRepositoryProvider returns, which both the
 * standalone and console device repositories meet. It covers adoption, firmware, device and group
 * caching, audio settings, alarms, quiet entries, Wi-Fi auto-link, access-point setup and console
 * connection notices. Several calls return Result, cached reads come as Flow streams, and many
 * commands are suspend functions with no return value.
 */
package com.ui.unifi.play.model.repository.console

import app.alarm.Alarm
import com.ui.unifi.play.binme.data.mqtt.MqttMetadataBody
import com.ui.unifi.play.ucore.data.Info
import com.ui.unifi.play.ucore.data.Token
import com.ui.unifi.play.ucore.data.Type
import com.ui.unifi.play.binme.data.mqtt.VolumeType
import com.ui.unifi.play.device.data.local.entity.DeviceEntity
import com.ui.unifi.play.model.data.device.AmpDevice
import com.ui.unifi.play.model.data.device.Device
import com.ui.unifi.play.ucore.data.DiscoveredDeviceID
import com.ui.unifi.play.ucore.data.Group
import com.ui.unifi.play.ucore.data.GroupType
import com.ui.unifi.play.ucore.data.NotificationVersion
import com.ui.unifi.play.ucore.data.StreamBroadcastingMode
import com.ui.unifi.play.ucore.data.SubAudio
import com.ui.unifi.play.ucore.data.Version
import com.ui.unifi.play.utility.IMqttManagerListener
import com.ui.unifi.play.viewmodel.data.device.StateDeviceItemData
import kotlinx.coroutines.flow.Flow
import app.navigation.GroupDevice
import quiet.Quiet

interface IControlRepository {
    /**
     * Result-returning calls here hand failure back as a value, so check it before unwrapping the
     * Token.
     */
    suspend fun getAdoptionToken(): Result<Token>

    suspend fun getDevicesTypes(): Result<List<Type>>

    suspend fun getNewestFirmwareVersion(): Result<List<Version>>

    /**
     * Elements are typed Any, so callers must check each element's type before using it.
     */
    suspend fun getAndCacheDiscoveredDevices(adopted: Boolean): Result<List<Any>>
    suspend fun getAndCacheDevices(): Result<List<AmpDevice>>

    /**
     * Both optional fields default to null, so a caller can pass only the name or only the space.
     */
    suspend fun updateDeviceInfo(
        deviceId: String,
        deviceName: String? = null,
        spaceName: String? = null
    )

    fun release()

    suspend fun getGroups(groupType: GroupType): List<Group>

    /**
     * This is both suspend and Flow-returning: call it from a coroutine, then collect the flow for
     * the changing ids.
     */
    suspend fun getAdoptingDeviceIds(): Flow<List<DiscoveredDeviceID>>

    suspend fun getDeviceById(deviceId: String): AmpDevice?

    fun getGroupsFlow(groupType: GroupType? = null): Flow<List<Group>>

    fun getDeviceByIdFlow(deviceId: String): Flow<AmpDevice?>

    fun getDeviceByMacFlow(mac: String): Flow<List<AmpDevice>>

    suspend fun upgradeDeviceVersion(id: String)

    suspend fun stopAlarm(deviceId: String, alarmId: String)

    suspend fun updateGroupBroadcastingMode(
        groupId: String,
        mode: StreamBroadcastingMode
    ): Result<Group>

    /**
     * A call with no arguments resolves to this overload, with includeUnsupported set to false.
     * The overload below filters by a list of ids instead.
     */
    fun getCachedDevicesFlow(includeUnsupported: Boolean = false): Flow<List<AmpDevice>>

    suspend fun getCachedDevices(): List<AmpDevice>

    fun getCachedDevicesFlow(deviceIds: List<String>): Flow<List<AmpDevice>>

    fun getGroupFlow(groupId: String): Flow<Group?>

    suspend fun getGroup(groupId: String): Group?

    suspend fun deleteDevice(device: AmpDevice, updateLocalOnly: Boolean = false)

    suspend fun createGroup(
        name: String,
        type: String,
        assetId: String,
        streamBroadcastingMode: StreamBroadcastingMode,
        groupDevices: List<GroupDevice>
    ): Result<Group>

    suspend fun deleteGroup(groupId: String): Result<Boolean>

    /**
     * As with getAndCacheDiscoveredDevices, the elements are typed Any and need a type check.
     */
    suspend fun fetchAllGroups(): Result<List<Any>>

    /**
     * Unlike its neighbours, this is not suspend, so it can be called outside a coroutine.
     */
    fun resetGroupData(deviceId: String)

    suspend fun updateGroupDevices(groupId: String, groupDevices: List<GroupDevice>)

    suspend fun addGroupDevices(
        groupId: String, groupDevices: List<GroupDevice>
    )

    suspend fun updateGroupName(groupId: String, name: String): Result<Group>

    suspend fun autoLinkDone(item: StateDeviceItemData)
    suspend fun setAudioSource(id: String, source: String)
    fun getInfoEvents(deviceId: String): Flow<Info?>
    fun getMetadataEvents(deviceId: String): Flow<MqttMetadataBody?>

    // Quiet
    suspend fun setQuiet(
        deviceId: String,
        action: String,
        quiet: Quiet
    )

    fun getDeviceBySpaceFlow(spaceName: String): Flow<List<AmpDevice>>

    fun getQuiet(quietId: String): Flow<Quiet?>

    fun getQuiets(): Flow<List<Quiet>>

    fun getAlarm(alarmId: String): Flow<Alarm>

    fun getSubAudio(id: String): Flow<SubAudio?>

    fun getAlarms(): Flow<List<Alarm>>

    fun getSubAudios(): Flow<List<SubAudio>>

    // Device control
    fun setSubAudio(subAudio: SubAudio, syncInfo: Boolean)
    suspend fun setAudioChannel(id: String, channel: Int)
    /**
     * args is a lambda with a MutableMap<String, Any> receiver, so the caller fills in keys inside
     * it, e.g. { put(key, value) } for each setting.
     */
    suspend fun setAudioProfile(id: String, args: MutableMap<String, Any>.() -> Unit)
    suspend fun setLoudness(id: String, loudness: Boolean)
    suspend fun setEqualizerEnabled(id: String, enable: Boolean)
    suspend fun setBalance(id: String, balance: Int, isInfoSync: Boolean)
    /**
     * volumeType defaults to null, so plain volume calls can leave it out; isInfoSync is required
     * here and in setBalance.
     */
    suspend fun setVolume(id: String, volume: Int, isInfoSync: Boolean, volumeType: VolumeType? = null)
    suspend fun setMusicControlCommand(id: String, action: String)
    suspend fun locateDevice(id: String, enable: Boolean)

    // wifi autolink
    suspend fun getWifiAutoLinkDevices(): Result<List<Device>>
    suspend fun clearAdoptingDeviceIds()
    suspend fun deleteAdoptingDeviceIds(list: List<DiscoveredDeviceID>)
    suspend fun insertAdoptingDeviceIds(deviceIds: List<DiscoveredDeviceID>)

    suspend fun autoLinkWifiDevice(deviceId: String)

    /**
     * Reports the outcome as a Boolean instead of a Result, as getApList also does.
     */
    suspend fun adoptDevice(device: AmpDevice): Boolean
    suspend fun getApList(id: String): Boolean
    suspend fun setAp(deviceId: String, ssid: String, password: String)

    /**
     * These are non-suspend notices keyed by console id, unlike IConsoleRepository's
     * notifyDisconnect, which takes a device id.
     */
    fun notifyConnected(consoleId: String)
    fun notifyDisconnect(consoleId: String)

    suspend fun clearAllGroup()
    suspend fun clearAllDevice()

    suspend fun fetchGroupInfo(deviceId: String)
    suspend fun getMetadata(deviceId: String)
    suspend fun getDeviceInfo(deviceId: String)
    suspend fun updateVersion(list: List<NotificationVersion>)
    suspend fun deleteSpace(spaceId: String)
    suspend fun updateDeviceIp(deviceId: String, newIp: String)
    suspend fun updateGroupSynchronize(id: String, sync: Boolean)
    suspend fun updateDeviceList(deviceList: List<Device>)
    /**
     * There are two listener kinds, IMqttManagerListener and ConsoleStateListener, and each has
     * its own register and unregister pair.
     */
    fun registerListener(listener: IMqttManagerListener)
    fun unregisterListener(listener: IMqttManagerListener)
    fun registerConsoleStateListener(listener: ConsoleRepository.ConsoleStateListener)
    fun unregisterConsoleStateListener(listener: ConsoleRepository.ConsoleStateListener)
    suspend fun updatePersistent(id: String, persistent: Boolean)

    /**
     * The result is nullable, so callers must handle a typeId that has no Version.
     */
    suspend fun getVersionByTypeId(typeId: String): Version?

    // Alarm
    suspend fun setAlarm(deviceId: String, action: String, alarm: Alarm)
    suspend fun deleteAlarm(deviceId: String, alarmId: String)
    /**
     * name, sound and volume are nullable, while deviceId and on are required.
     */
    suspend fun testAlarm(
        deviceId: String,
        on: Boolean,
        name: String?,
        sound: String?,
        volume: Int?
    )
    /**
     * Takes the whole AmpDevice, unlike most controls here, which take only an id.
     */
    suspend fun restart(device: AmpDevice)

    // Quiet
    suspend fun deleteQuiet(deviceId: String, quietId: String)
}
