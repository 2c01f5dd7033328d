/*
 * Declares the local storage contract behind the console repository. It covers consoles with their
 * selection and access info, devices, spaces, groups with their sync timestamp, system status, IDs
 * of devices being adopted, recorded API errors, and version and type-action data. Most reads come
 * in two shapes: a suspend call that returns a snapshot, and a non-suspend call that returns a
 * Flow for collectors. Writes are suspend functions, so they need a coroutine, while the group
 * timestamp getter and setter are plain calls. Two device updates carry Room's @Update annotation
 * with DeviceEntity as the target entity.
 */
package com.ui.unifi.play.model.repository.console.datasource

import androidx.room.Update
import kotlinx.coroutines.flow.Flow
import com.ui.unifi.play.device.data.local.entity.DeviceEntity
import com.ui.unifi.play.model.data.device.AmpDevice
import com.ui.unifi.play.model.data.device.Device
import com.ui.unifi.play.ucore.data.AccessType
import com.ui.unifi.play.ucore.data.ConsoleEntity
import com.ui.unifi.play.ucore.data.DeviceState
import com.ui.unifi.play.ucore.data.DiscoveredDeviceID
import com.ui.unifi.play.ucore.data.Group
import com.ui.unifi.play.ucore.data.GroupType
import com.ui.unifi.play.ucore.data.MajorApiError
import com.ui.unifi.play.ucore.data.NotificationDevice
import com.ui.unifi.play.ucore.data.NotificationVersion
import com.ui.unifi.play.ucore.data.SpaceNameData
import com.ui.unifi.play.ucore.data.SystemStatus
import com.ui.unifi.play.ucore.data.Type
import com.ui.unifi.play.ucore.data.Version

interface IConsoleLocalDataSource {

    /**************************** Console operation **************************/
    suspend fun getSelectedConsole(): ConsoleEntity?
    suspend fun getConsole(consoleId: String): ConsoleEntity?
    suspend fun getConsoles(): List<ConsoleEntity>
    /**
     * Not suspend, so the Flow can be obtained outside a coroutine; values reach the caller only
     * when it is collected.
     */
    fun getConsolesFlow(): Flow<List<ConsoleEntity>>
    suspend fun clearAllConsoles()
    suspend fun selectConsole(consoleId: String)
    suspend fun removeConsoles(consoleIds: List<String>)
    suspend fun updateConsoleAccessInfo(mac: String, ipAddress: String, accessType: AccessType)
    suspend fun updateConsolesFromRemote(consoleEntity: List<ConsoleEntity>)
    suspend fun upsertConsoles(consoles: List<ConsoleEntity>): List<Long>
    suspend fun clearOutdatedAccessInfo(startScanTime: Long)

    /**************************** Device operation **************************/
    suspend fun insertAllDevice(devices: List<DeviceEntity>)
    suspend fun insertDiscoveredDevice(devices: List<DeviceEntity>)
    suspend fun deleteDevice(deviceId: String)
    suspend fun clearAllDevice()
    fun getAllDeviceFlow(): Flow<List<AmpDevice>>
    suspend fun getAllDevice(): List<AmpDevice>
    suspend fun getDeviceById(deviceId: String): AmpDevice?
    fun getDeviceByIdFlow (deviceId: String): Flow<AmpDevice?>
    fun getDeviceByIdsFlow (deviceIds: List<String>): Flow<List<AmpDevice>>
    fun getDeviceByMacFlow(mac: String): Flow<List<AmpDevice>>
    fun getDeviceBySpaceFlow(spaceName: String): Flow<List<AmpDevice>>
    suspend fun getDeviceByState(deviceState: DeviceState): List<AmpDevice>
    fun getDeviceInfoByStateFlow (deviceState: DeviceState): Flow<List<AmpDevice>>
    @Update(entity = DeviceEntity::class)
    suspend fun upsertDeviceInfo(notificationDevice: NotificationDevice)
    @Update(entity = DeviceEntity::class)
    suspend fun upsertDeviceInfo(devices: List<DeviceEntity>)
    suspend fun updateDeviceList(deviceList: List<Device>)

    /**************************** Group operation **************************/
    fun getAllSpaceNameFlow(): Flow<List<SpaceNameData>?>
    suspend fun getAllSpaceName(): List<SpaceNameData>
    suspend fun updateSpaceName(data: SpaceNameData)
    suspend fun deleteSpace(spaceId: String)
    suspend fun deleteAllSpaces()
    fun getSpaceByNameFlow (spaceName: String): Flow<SpaceNameData?>
    fun getSpaceByIdFlow (spaceId: String): Flow<SpaceNameData?>

    suspend fun insertGroups(data: Array<out Group>)
    fun getGroupFlow(groupId: String): Flow<Group?>
    /**
     * The default null comes from this interface, and in Kotlin overriding functions cannot
     * declare their own defaults, so every implementation receives null when the argument is
     * omitted.
     */
    fun getGroupsFlow(groupType: GroupType? = null): Flow<List<Group>>
    suspend fun getAllGroups(): List<Group>
    suspend fun deleteGroups(groupIds: List<String>)
    suspend fun getGroup(groupId: String): Group?
    suspend fun deleteGroup(groupId: String)
    suspend fun clearAllGroup()
    /**
     * defaultValue falls back to 0L; being non-suspend, this getter and setGroupTimestamp can be
     * called outside coroutines.
     */
    fun getGroupsTimestamp(defaultValue: Long = 0L): Long
    suspend fun getGroups(groupType: GroupType?): List<Group>
    fun setGroupTimestamp(timestamp: Long)

    /**************************** System status operation **************************/
    suspend fun insertSystemStatus(status: SystemStatus)
    suspend fun clearSystemStatus()
    fun getSystemStatusFlow(): Flow<SystemStatus?>

    /**************************** Remote discover device operation **************************/
    suspend fun getAdoptingDeviceIds(): Flow<List<DiscoveredDeviceID>>
    suspend fun insertAdoptingDeviceIds(adoptingDeviceIds: List<DiscoveredDeviceID>)
    suspend fun deleteAdoptingDeviceIds(deviceIds: List<DiscoveredDeviceID>)
    suspend fun clearAdoptingDeviceIds()

    /**************************** Major API error operation **************************/
    suspend fun insertMajorApiError(majorApiError: MajorApiError)
    /**
     * Both the Flow and the list it emits are nullable, so callers must check twice.
     */
    fun getMajorApiErrors(): Flow<List<MajorApiError>?>?
    suspend fun deleteMajorApiError(majorApiError: MajorApiError)
    suspend fun clearMajorApiError()

    // Support Action
    fun getAllVersionInfoData(): Flow<List<Version>?>
    suspend fun getAllTypeInfoData(): List<Type>
    suspend fun getVersionByTypeId(typeId: String): Version?
    suspend fun getSupportActionIdByTypeId(typeId: String): Type?
    suspend fun updateVersion(remoteData: List<NotificationVersion>)
    suspend fun insertAllTypeActions(data: List<Type>)
    suspend fun insertAllVersion(data: List<Version>)
    suspend fun clearAllVersionInfoData()
    suspend fun clearAllTypeInfoData()
    suspend fun clearAllRemoteConsoles()
}
