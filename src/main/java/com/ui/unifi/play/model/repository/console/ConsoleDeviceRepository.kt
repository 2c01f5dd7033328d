/*
 * Sends writes for devices, groups and adoption to the console's remote data source and serves
 * reads from the local data source. Fetch methods return the remote Result and, on success, write
 * what came back into the local cache. A few methods change only the cache. Console connection
 * events fan out to a synchronized set of listeners that callers register and unregister. Many
 * interface methods are empty bodies or fixed empty flows.
 */
package com.ui.unifi.play.model.repository.console

import app.alarm.Alarm
import app.navigation.GroupDevice
import com.ui.unifi.play.binme.data.mqtt.MqttMetadataBody
import com.ui.unifi.play.binme.data.mqtt.VolumeType
import com.ui.unifi.play.model.data.device.AmpDevice
import com.ui.unifi.play.model.data.device.Device
import com.ui.unifi.play.model.repository.console.datasource.IConsoleLocalDataSource
import com.ui.unifi.play.model.repository.console.datasource.IConsoleRemoteDataSource
import com.ui.unifi.play.ucore.data.DiscoveredDeviceID
import com.ui.unifi.play.ucore.data.Group
import com.ui.unifi.play.ucore.data.GroupType
import com.ui.unifi.play.ucore.data.Info
import com.ui.unifi.play.ucore.data.NotificationVersion
import com.ui.unifi.play.ucore.data.StreamBroadcastingMode
import com.ui.unifi.play.ucore.data.SubAudio
import com.ui.unifi.play.ucore.data.Token
import com.ui.unifi.play.ucore.data.Type
import com.ui.unifi.play.ucore.data.Version
import com.ui.unifi.play.utility.IMqttManagerListener
import com.ui.unifi.play.utility.ParserHelper
import com.ui.unifi.play.viewmodel.data.device.StateDeviceItemData
import java.util.Collections
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import quiet.Quiet

/**
 * The device repository of console mode: devices and groups live on the console and reach the
 * app through its HTTP API (the remote data source) and its push channel, which keeps the local
 * cache current. Reads come from that cache. The speaker settings that only the standalone MQTT
 * path carries (alarms, quiet hours, sub audio, equalizer, channels, Wi-Fi) are not offered by
 * the console API, so here they read empty and change nothing.
 */
class ConsoleDeviceRepository(
    private val consoleRemoteDataSource: IConsoleRemoteDataSource,
    private val consoleLocalDataSource: IConsoleLocalDataSource,
) : IControlRepository {

    /**
     * The synchronized wrapper guards add and remove, but iterating over it needs an explicit lock
     * on the set, which the notify methods take.
     */
    private val consoleStateListeners =
        Collections.synchronizedSet(mutableSetOf<ConsoleRepository.ConsoleStateListener>())

    //region devices
    override suspend fun getAdoptionToken(): Result<Token> =
        consoleRemoteDataSource.getAdoptionToken().map { Token("") }

    /**
     * onSuccess caches the fetched types and returns the same Result unchanged; a failure leaves
     * the cache as it was.
     */
    override suspend fun getDevicesTypes(): Result<List<Type>> =
        consoleRemoteDataSource.getDevicesTypes().onSuccess { consoleLocalDataSource.insertAllTypeActions(it) }

    /**
     * A null payload parses to an empty list, and that empty list is still passed to
     * insertAllVersion. For example, success(null) becomes success of an empty list after one
     * insert call with no rows.
     */
    override suspend fun getNewestFirmwareVersion(): Result<List<Version>> =
        consoleRemoteDataSource.getNewestFirmwareVersion().map { raw ->
            raw?.let { ParserHelper.parseList<Version>(it) }.orEmpty().also { consoleLocalDataSource.insertAllVersion(it) }
        }

    /**
     * Each remote device is turned into its entity with asEntity. That entity list is both cached
     * and returned, typed as List<Any>.
     */
    override suspend fun getAndCacheDiscoveredDevices(adopted: Boolean): Result<List<Any>> =
        consoleRemoteDataSource.getDiscoveredDevices(adopted).map { devices ->
            devices.map { it.asEntity() }.also { consoleLocalDataSource.insertDiscoveredDevice(it) }
        }

    /**
     * No remote call is made; this returns the cached supported devices wrapped in success.
     */
    override suspend fun getAndCacheDevices(): Result<List<AmpDevice>> = Result.success(getCachedDevices())

    /**
     * Only the name is sent. spaceName is never used, and a null deviceName means no call at all.
     */
    override suspend fun updateDeviceInfo(deviceId: String, deviceName: String?, spaceName: String?) {
        if (deviceName != null) consoleRemoteDataSource.updateDeviceName(deviceId, deviceName)
    }

    override fun release() {}

    override suspend fun getDeviceById(deviceId: String): AmpDevice? = consoleLocalDataSource.getDeviceById(deviceId)

    override fun getDeviceByIdFlow(deviceId: String): Flow<AmpDevice?> = consoleLocalDataSource.getDeviceByIdFlow(deviceId)

    override fun getDeviceByMacFlow(mac: String): Flow<List<AmpDevice>> = consoleLocalDataSource.getDeviceByMacFlow(mac)

    override fun getDeviceBySpaceFlow(spaceName: String): Flow<List<AmpDevice>> =
        consoleLocalDataSource.getDeviceBySpaceFlow(spaceName)

    /**
     * When includeUnsupported is false, each emitted list keeps only devices whose isSupported()
     * is true.
     */
    override fun getCachedDevicesFlow(includeUnsupported: Boolean): Flow<List<AmpDevice>> =
        consoleLocalDataSource.getAllDeviceFlow()
            .map { devices -> if (includeUnsupported) devices else devices.filter { it.isSupported() } }

    /**
     * Unlike the flow above, this list is always filtered to supported devices.
     */
    override suspend fun getCachedDevices(): List<AmpDevice> = consoleLocalDataSource.getAllDevice().filter { it.isSupported() }

    override fun getCachedDevicesFlow(deviceIds: List<String>): Flow<List<AmpDevice>> =
        consoleLocalDataSource.getDeviceByIdsFlow(deviceIds)

    override suspend fun upgradeDeviceVersion(id: String) = consoleRemoteDataSource.updateDevice(id, null)

    /**
     * The remote delete runs first unless updateLocalOnly is set, and the cached row is removed in
     * both cases. If the remote call throws, the local delete is never reached.
     */
    override suspend fun deleteDevice(device: AmpDevice, updateLocalOnly: Boolean) {
        if (!updateLocalOnly) consoleRemoteDataSource.deleteDevice(device.id)
        consoleLocalDataSource.deleteDevice(device.id)
    }

    /**
     * Returns true whenever the remote call returns; an exception from it propagates to the caller
     * instead.
     */
    override suspend fun adoptDevice(device: AmpDevice): Boolean {
        consoleRemoteDataSource.adoptDevice(device.id, device.name)
        return true
    }

    override suspend fun restart(device: AmpDevice) = consoleRemoteDataSource.restartDevice(device.id)

    override suspend fun locateDevice(id: String, enable: Boolean) = consoleRemoteDataSource.locateDevice(id, enable)

    /**
     * volumeType is accepted but not passed on.
     */
    override suspend fun setVolume(id: String, volume: Int, isInfoSync: Boolean, volumeType: VolumeType?) =
        consoleRemoteDataSource.setVolume(id, volume, isInfoSync)

    override suspend fun setAudioSource(id: String, source: String) = consoleRemoteDataSource.setAudioSource(id, source)

    override suspend fun clearAllDevice() = consoleLocalDataSource.clearAllDevice()

    override suspend fun updateDeviceList(deviceList: List<Device>) = consoleLocalDataSource.updateDeviceList(deviceList)

    override suspend fun updateVersion(list: List<NotificationVersion>) = consoleLocalDataSource.updateVersion(list)

    override suspend fun getVersionByTypeId(typeId: String): Version? = consoleLocalDataSource.getVersionByTypeId(typeId)

    override suspend fun deleteSpace(spaceId: String) = consoleLocalDataSource.deleteSpace(spaceId)

    override suspend fun updateDeviceIp(deviceId: String, newIp: String) {}

    override suspend fun getDeviceInfo(deviceId: String) {}

    override suspend fun getMetadata(deviceId: String) {}

    /**
     * Derives the info from the cached device flow, so a missing device emits null.
     */
    override fun getInfoEvents(deviceId: String): Flow<Info?> =
        consoleLocalDataSource.getDeviceByIdFlow(deviceId).map { it?.info }

    override fun getMetadataEvents(deviceId: String): Flow<MqttMetadataBody?> = emptyFlow()
    //endregion

    //region wifi auto link and adoption
    override suspend fun getWifiAutoLinkDevices(): Result<List<Device>> = Result.success(emptyList())

    override suspend fun autoLinkWifiDevice(deviceId: String) = consoleRemoteDataSource.autoLinkWifiDevice(deviceId)

    override suspend fun autoLinkDone(item: StateDeviceItemData) = consoleRemoteDataSource.autoLinkDone(item.id)

    override suspend fun getAdoptingDeviceIds(): Flow<List<DiscoveredDeviceID>> = consoleLocalDataSource.getAdoptingDeviceIds()

    override suspend fun clearAdoptingDeviceIds() = consoleLocalDataSource.clearAdoptingDeviceIds()

    override suspend fun deleteAdoptingDeviceIds(list: List<DiscoveredDeviceID>) =
        consoleLocalDataSource.deleteAdoptingDeviceIds(list)

    override suspend fun insertAdoptingDeviceIds(deviceIds: List<DiscoveredDeviceID>) =
        consoleLocalDataSource.insertAdoptingDeviceIds(deviceIds)
    //endregion

    //region groups
    override suspend fun getGroups(groupType: GroupType): List<Group> = consoleLocalDataSource.getGroups(groupType)

    override fun getGroupsFlow(groupType: GroupType?): Flow<List<Group>> = consoleLocalDataSource.getGroupsFlow(groupType)

    override fun getGroupFlow(groupId: String): Flow<Group?> = consoleLocalDataSource.getGroupFlow(groupId)

    override suspend fun getGroup(groupId: String): Group? = consoleLocalDataSource.getGroup(groupId)

    /**
     * A null group list becomes empty, and that empty array is still inserted before success is
     * returned.
     */
    override suspend fun fetchAllGroups(): Result<List<Any>> =
        consoleRemoteDataSource.getGroups().map { groups ->
            groups.orEmpty().also { consoleLocalDataSource.insertGroups(it.toTypedArray()) }
        }

    /**
     * After a successful create, the devices are assigned with their ids and the group is cached
     * with the given device list. The result of the assignment call is not checked, and
     * streamBroadcastingMode is not sent.
     */
    override suspend fun createGroup(
        name: String,
        type: String,
        assetId: String,
        streamBroadcastingMode: StreamBroadcastingMode,
        groupDevices: List<GroupDevice>,
    ): Result<Group> =
        consoleRemoteDataSource.createGroup(name, type, assetId, "").onSuccess { group ->
            consoleRemoteDataSource.groupDevice(group.id, groupDevices.map { it.deviceId })
            consoleLocalDataSource.insertGroups(arrayOf(group.copy(devices = groupDevices)))
        }

    /**
     * The cached group is deleted only after the remote delete succeeds, and the success value is
     * then true.
     */
    override suspend fun deleteGroup(groupId: String): Result<Boolean> =
        consoleRemoteDataSource.deleteGroup(groupId).map {
            consoleLocalDataSource.deleteGroup(groupId)
            true
        }

    /**
     * Only the remote side changes here; this method does not touch the local cache.
     */
    override suspend fun updateGroupDevices(groupId: String, groupDevices: List<GroupDevice>) {
        consoleRemoteDataSource.groupDevice(groupId, groupDevices.map { it.deviceId })
    }

    override suspend fun addGroupDevices(groupId: String, groupDevices: List<GroupDevice>) {
        consoleRemoteDataSource.addDevicesToGroup(groupDevices.map { it.deviceId }.toTypedArray(), groupId)
    }

    /**
     * A group missing from the cache fails at once, with no remote call, because its stored type
     * key is needed. If the remote call returns null, the cached copy with the new name stands in,
     * and either group is cached.
     */
    override suspend fun updateGroupName(groupId: String, name: String): Result<Group> {
        val group = consoleLocalDataSource.getGroup(groupId)
            ?: return Result.failure(IllegalArgumentException("Invalid group"))
        return consoleRemoteDataSource.updateGroupInfo(groupId, group.type.key, "", name).map { updated ->
            (updated ?: group.copy(name = name)).also { consoleLocalDataSource.insertGroups(arrayOf(it)) }
        }
    }

    /**
     * Changes only the cached copy; no remote call is made.
     */
    override suspend fun updateGroupBroadcastingMode(groupId: String, mode: StreamBroadcastingMode): Result<Group> {
        val group = consoleLocalDataSource.getGroup(groupId)
            ?: return Result.failure(IllegalArgumentException("Invalid group"))
        return Result.success(group.copy(broadcastingMode = mode).also { consoleLocalDataSource.insertGroups(arrayOf(it)) })
    }

    override fun resetGroupData(deviceId: String) {}

    override suspend fun clearAllGroup() = consoleLocalDataSource.clearAllGroup()

    /**
     * deviceId is ignored, all groups are refetched, and the Result is discarded.
     */
    override suspend fun fetchGroupInfo(deviceId: String) {
        fetchAllGroups()
    }

    override suspend fun updateGroupSynchronize(id: String, sync: Boolean) {}

    override suspend fun updatePersistent(id: String, persistent: Boolean) {}
    //endregion

    //region connection state
    override fun notifyConnected(consoleId: String) {
        synchronized(consoleStateListeners) {
            // Every listener is told DIRECT_ACCESS, whatever consoleId is.
            consoleStateListeners.forEach { it.onConnected(consoleId, com.ui.unifi.play.ucore.data.AccessType.DIRECT_ACCESS) }
        }
    }

    override fun notifyDisconnect(consoleId: String) {
        synchronized(consoleStateListeners) {
            consoleStateListeners.forEach { it.onDisconnected(consoleId) }
        }
    }

    override fun registerConsoleStateListener(listener: ConsoleRepository.ConsoleStateListener) {
        consoleStateListeners.add(listener)
    }

    override fun unregisterConsoleStateListener(listener: ConsoleRepository.ConsoleStateListener) {
        consoleStateListeners.remove(listener)
    }

    /**
     * MQTT listeners are not kept, so nothing is ever delivered to them.
     */
    override fun registerListener(listener: IMqttManagerListener) {}

    override fun unregisterListener(listener: IMqttManagerListener) {}
    //endregion

    //region settings the console API does not carry
    override fun getQuiet(quietId: String): Flow<Quiet?> = flowOf(null)

    override fun getQuiets(): Flow<List<Quiet>> = flowOf(emptyList())

    /**
     * Completes without emitting anything, whereas getQuiet and getSubAudio each emit one null.
     */
    override fun getAlarm(alarmId: String): Flow<Alarm> = emptyFlow()

    override fun getAlarms(): Flow<List<Alarm>> = flowOf(emptyList())

    override fun getSubAudio(id: String): Flow<SubAudio?> = flowOf(null)

    override fun getSubAudios(): Flow<List<SubAudio>> = flowOf(emptyList())

    override suspend fun setQuiet(deviceId: String, action: String, quiet: Quiet) {}

    override suspend fun deleteQuiet(deviceId: String, quietId: String) {}

    override suspend fun setAlarm(deviceId: String, action: String, alarm: Alarm) {}

    override suspend fun deleteAlarm(deviceId: String, alarmId: String) {}

    override suspend fun testAlarm(deviceId: String, on: Boolean, name: String?, sound: String?, volume: Int?) {}

    override suspend fun stopAlarm(deviceId: String, alarmId: String) {}

    override fun setSubAudio(subAudio: SubAudio, syncInfo: Boolean) {}

    override suspend fun setAudioChannel(id: String, channel: Int) {}

    override suspend fun setAudioProfile(id: String, args: MutableMap<String, Any>.() -> Unit) {}

    override suspend fun setLoudness(id: String, loudness: Boolean) {}

    override suspend fun setEqualizerEnabled(id: String, enable: Boolean) {}

    override suspend fun setBalance(id: String, balance: Int, isInfoSync: Boolean) {}

    override suspend fun setMusicControlCommand(id: String, action: String) {}

    override suspend fun getApList(id: String): Boolean = false

    override suspend fun setAp(deviceId: String, ssid: String, password: String) {}
    //endregion
}
