/*
 * Provides the local store behind the console repository for consoles, devices, groups, type and
 * version info, API errors, system status, spaces and adopting-device IDs. Almost every method
 * forwards to a single DAO, so the class holds no state of its own beyond its injected DAOs and
 * encrypted storage. Device reads all start from getAllDeviceFlow, which sorts entities by name,
 * maps them to domain devices and keeps only AmpDevice instances; the single-device, by-ID,
 * by-state and by-space variants filter that stream, and the suspend getters take one snapshot of
 * it. Group reads convert raw rows with toGroup and filter in memory. The group timestamp is the
 * one value kept in encrypted storage rather than in a DAO.
 */
package com.ui.unifi.play.model.repository.console.datasource

import com.ui.unifi.play.device.data.local.entity.DeviceEntity
import com.ui.unifi.play.model.data.device.AmpDevice
import com.ui.unifi.play.model.data.device.Device
import com.ui.unifi.play.model.data.device.UnknownDevice
import com.ui.unifi.play.model.database.ConsoleDataDao
import com.ui.unifi.play.model.database.DeviceDao
import com.ui.unifi.play.model.database.DiscoveredDeviceBlackListDao
import com.ui.unifi.play.model.database.MajorApiErrorDao
import com.ui.unifi.play.model.database.RawGroupDataDao
import com.ui.unifi.play.model.database.SpaceNameDao
import com.ui.unifi.play.model.database.SystemStatusDao
import com.ui.unifi.play.model.database.TypeInfoDao
import com.ui.unifi.play.model.database.VersionInfoDao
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
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import app.devices2.mapToDevice
import app.remote.EncryptedStorage

/**
 * Implements IConsoleLocalDataSource on top of one DAO per table plus an EncryptedStorage used
 * only for the group timestamp.
 */
class ConsoleLocalDataSource(
    private val consoleDataDao: ConsoleDataDao,
    private val deviceDao: DeviceDao,
    private val typeInfoDataDao: TypeInfoDao,
    private val versionInfoDataDao: VersionInfoDao,
    private val rawGroupDataDao: RawGroupDataDao,
    private val majorApiErrorDao: MajorApiErrorDao,
    private val discoveredDeviceBlackListDao: DiscoveredDeviceBlackListDao,
    private val systemStatusDao: SystemStatusDao,
    private val spaceNameDao: SpaceNameDao,
    private val playSharedPreferences: EncryptedStorage,
) : IConsoleLocalDataSource {

    override fun getSpaceByIdFlow(spaceId: String): Flow<SpaceNameData?> {
        return spaceNameDao.getSpaceByIdFlow(spaceId)
    }

    override fun getSpaceByNameFlow(spaceName: String): Flow<SpaceNameData?> {
        return spaceNameDao.getSpaceByNameFlow(spaceName)
    }

    override suspend fun clearAdoptingDeviceIds() {
        discoveredDeviceBlackListDao.clearAdoptingDeviceIds()
    }

    override suspend fun getAdoptingDeviceIds(): Flow<List<DiscoveredDeviceID>> {
        return discoveredDeviceBlackListDao.getAdoptingDeviceIds()
    }

    override suspend fun clearAllConsoles() {
        consoleDataDao.clearAllConsoles()
    }

    override suspend fun clearAllDevice() {
        deviceDao.clearAllDevice()
    }

    override suspend fun clearAllGroup() {
        rawGroupDataDao.clearAllGroup()
    }

    override suspend fun clearAllRemoteConsoles() {
        consoleDataDao.clearAllRemoteConsoles()
    }

    override suspend fun clearAllTypeInfoData() {
        typeInfoDataDao.clearAllTypeInfoData()
    }

    override suspend fun clearAllVersionInfoData() {
        versionInfoDataDao.clearAllVersionInfoData()
    }

    override suspend fun clearMajorApiError() {
        majorApiErrorDao.clearMajorApiError()
    }

    /**
     * The scan start time is handed straight to the DAO's clearConsoleAccessInfo, and the DAO
     * decides which access rows it clears.
     */
    override suspend fun clearOutdatedAccessInfo(startScanTime: Long) {
        consoleDataDao.clearConsoleAccessInfo(startScanTime)
    }

    override suspend fun clearSystemStatus() {
        systemStatusDao.clearSystemStatus()
    }

    override suspend fun deleteAdoptingDeviceIds(list: List<DiscoveredDeviceID>) {
        discoveredDeviceBlackListDao.deleteAdoptingDeviceIds(list)
    }

    override suspend fun deleteAllSpaces() {
        spaceNameDao.deleteAllSpaces()
    }

    override suspend fun deleteDevice(deviceId: String) {
        deviceDao.deleteDevice(deviceId)

    }

    override suspend fun deleteGroup(groupId: String) {
        rawGroupDataDao.deleteGroup(groupId)
    }

    override suspend fun deleteGroups(groupIds: List<String>) {
        rawGroupDataDao.deleteGroups(groupIds)
    }

    override suspend fun getAllGroups(): List<Group> {
        // firstOrNull takes a single snapshot of the group stream instead of a separate query; if
        // the flow ends without emitting, the result is an empty list rather than null.
        return rawGroupDataDao.getAllGroupFlow().firstOrNull()?.map { it.toGroup() } ?: emptyList()
    }

    override suspend fun deleteMajorApiError(majorApiError: MajorApiError) {
        majorApiErrorDao.deleteMajorApiError(majorApiError)
    }

    override suspend fun deleteSpace(spaceId: String) {
        spaceNameDao.deleteSpace(spaceId)
    }

    override suspend fun getAllDevice(): List<AmpDevice> {
        // One-shot snapshot of getAllDeviceFlow, so the list is already name-sorted and holds only
        // AmpDevice items; it falls back to an empty list when nothing is emitted.
        return getAllDeviceFlow().firstOrNull() ?: emptyList()
    }

    override suspend fun getAllSpaceName(): List<SpaceNameData> {
        return spaceNameDao.getAllSpaceName()
    }

    override suspend fun getAllTypeInfoData(): List<Type> {
        return typeInfoDataDao.getAllTypeInfoData()
    }

    override suspend fun getConsole(consoleId: String): ConsoleEntity? {
        return consoleDataDao.getConsole(consoleId)
    }

    override suspend fun getConsoles(): List<ConsoleEntity> {
        return consoleDataDao.getConsoles()
    }

    override fun getConsolesFlow(): Flow<List<ConsoleEntity>> {
        return consoleDataDao.getConsolesFlow()
    }

    override suspend fun getDeviceById(deviceId: String): AmpDevice? {
        // Linear scan over the full snapshot, returning null when the id is absent; if two devices
        // share an id, the first in name order wins.
        return getAllDevice().firstOrNull { it.id == deviceId }
    }


    /**
     * Filters the in-memory snapshot, so it sees the same mapped and filtered devices as the flow
     * variants.
     */
    override suspend fun getDeviceByState(deviceState: DeviceState): List<AmpDevice> {
        return getAllDevice().filter { it.state == deviceState }
    }

    override fun getAllSpaceNameFlow(): Flow<List<SpaceNameData>?> {
        return spaceNameDao.getAllSpaceNameFlow()
    }

    override fun getAllVersionInfoData(): Flow<List<Version>?> {
        return versionInfoDataDao.getAllVersionInfoData()
    }

    /**
     * Each DAO emission is sorted by entity name, mapped to a domain Device and narrowed to
     * AmpDevice. For example, entities named "B", "A" and "C", where "C" maps to UnknownDevice,
     * yield [A, B]. distinctUntilChanged then drops emissions whose resulting list equals the
     * previous one, so table writes that change nothing visible do not reach collectors.
     */
    override fun getAllDeviceFlow(): Flow<List<AmpDevice>> {
        return deviceDao.getAllDeviceFlow().map { list ->
            list.sortedWith(
                compareBy { it.name }
            ).map {
                it.mapToDevice()
            }.filter {
                // filterIsInstance narrows the element type to AmpDevice and also removes any
                // other Device subtype that the UnknownDevice check lets through.
                it !is UnknownDevice
            }.filterIsInstance<AmpDevice>()
        }.distinctUntilChanged()
    }

    override fun getDeviceByIdFlow(deviceId: String): Flow<AmpDevice?> {
        // This and the other derived flows below add no distinctUntilChanged of their own. They
        // emit whenever the full device list changes, even if the selected device is the same.
        return getAllDeviceFlow().map { list ->
            list.firstOrNull { it.id == deviceId }
        }
    }

    override fun getDeviceByIdsFlow(deviceIds: List<String>): Flow<List<AmpDevice>> {
        // Result order follows the name sort, not the order of deviceIds, and ids with no matching
        // device are simply omitted. contains scans deviceIds once for each device.
        return getAllDeviceFlow().map { list ->
            list.filter { deviceIds.contains(it.id) }
        }
    }

    override fun getDeviceInfoByStateFlow(deviceState: DeviceState): Flow<List<AmpDevice>> {
        return getAllDeviceFlow().map { list ->
            list.filter { it.state == deviceState }
        }
    }

    override fun getDeviceByMacFlow(mac: String): Flow<List<AmpDevice>> {
        // Unlike getAllDeviceFlow, this queries by MAC in the DAO, does not sort, and does not
        // suppress repeated equal lists.
        return deviceDao.getDeviceByMacFlow(mac).map { list ->
            list.map {
                it.mapToDevice()
            }.filter {
                it !is UnknownDevice
            }.filterIsInstance<AmpDevice>()
        }
    }

    override fun getDeviceBySpaceFlow(spaceName: String): Flow<List<AmpDevice>> {
        // Matches info.space against the given name by exact string equality.
        return getAllDeviceFlow().map { list ->
            list.filter { it.info.space == spaceName }
        }
    }


    override suspend fun getGroup(groupId: String): Group? {
        // Scans a snapshot of all groups and returns null when no group has this id.
        return getAllGroups().firstOrNull { it.id == groupId }
    }

    override fun getGroupFlow(groupId: String): Flow<Group?> {
        // Looks up the raw row before converting it, so only the matching row goes through
        // toGroup.
        return rawGroupDataDao.getAllGroupFlow().map { list ->
            list.firstOrNull { it.id == groupId }?.toGroup()
        }
    }

    override fun getGroupsFlow(groupType: GroupType?): Flow<List<Group>> {
        return rawGroupDataDao.getAllGroupFlow().map { list ->
            list.filter {
                // A null groupType disables the filter, so every group is returned.
                groupType == null || it.type == groupType
            }.map { it.toGroup() }
        }
    }

    override fun getGroupsTimestamp(defaultValue: Long): Long {
        // The default is supplied by the caller and passed through to the storage's getTimestamp,
        // which handles the lookup. The value is written by setGroupTimestamp.
        return playSharedPreferences.getTimestamp(defaultValue)
    }

    override suspend fun getGroups(groupType: GroupType?): List<Group> {
        // Same null-means-all rule as getGroupsFlow, applied to a one-shot snapshot.
        return getAllGroups().filter {
            groupType == null || it.type == groupType
        }.toList()
    }

    override fun getMajorApiErrors(): Flow<List<MajorApiError>> {
        return majorApiErrorDao.getMajorApiErrors()
    }

    override suspend fun getSelectedConsole(): ConsoleEntity? {
        return consoleDataDao.getSelectedConsole()
    }

    override suspend fun getSupportActionIdByTypeId(typeId: String): Type? {
        return typeInfoDataDao.getSupportActionIdByTypeId(typeId)
    }

    override fun getSystemStatusFlow(): Flow<SystemStatus?> {
        return systemStatusDao.getSystemStatusFlow()
    }

    override suspend fun getVersionByTypeId(typeId: String): Version? {
        return versionInfoDataDao.getVersionByTypeId(typeId)
    }


    override suspend fun insertAdoptingDeviceIds(list: List<DiscoveredDeviceID>) {
        discoveredDeviceBlackListDao.insertAdoptingDeviceIds(list)
    }

    override suspend fun insertAllDevice(list: List<DeviceEntity>) {
        // Goes through the DAO's upsert, the same call that upsertDeviceInfo(list) uses.
        deviceDao.upsertAllDevice(list)
    }

    override suspend fun insertAllTypeActions(data: List<Type>) {
        typeInfoDataDao.insertAllTypeInfoData(data)
    }

    override suspend fun insertAllVersion(data: List<Version>) {
        versionInfoDataDao.insertAllVersionInfoData(data)
    }

    override suspend fun insertDiscoveredDevice(list: List<DeviceEntity>) {
        // Discovered devices use a separate DAO insert from the upsert used by insertAllDevice.
        deviceDao.insertDiscoveredDeviceInfo(list)
    }

    override suspend fun insertGroups(data: Array<out Group>) {
        // Each Group is converted to its raw row form with toRawData, the reverse of the toGroup
        // used on reads, before the array is stored.
        rawGroupDataDao.insertGroups(data.map { it.toRawData() }.toTypedArray())
    }

    override suspend fun insertMajorApiError(majorApiError: MajorApiError) {
        majorApiErrorDao.insertMajorApiError(majorApiError)
    }

    override suspend fun insertSystemStatus(status: SystemStatus) {
        systemStatusDao.insertSystemStatus(status)
    }

    override suspend fun removeConsoles(consoleIds: List<String>) {
        consoleDataDao.removeConsoles(consoleIds)
    }

    override suspend fun selectConsole(consoleId: String) {
        consoleDataDao.selectConsole(consoleId)
    }

    override fun setGroupTimestamp(timestamp: Long) {
        // The Long is stored as its decimal text, so 42L is written as "42" under
        // PREFERENCE_KEY_TIMESTAMP.
        playSharedPreferences.setString(
            PREFERENCE_KEY_TIMESTAMP,
            timestamp.toString(),
        )
    }

    override suspend fun updateConsoleAccessInfo(
        mac: String,
        ipAddress: String,
        accessType: AccessType,
    ) {
        // The update time is taken here from the wall clock in milliseconds at call time, so
        // callers pass only the address data.
        consoleDataDao.updateConsoleAccessInfo(
            mac = mac,
            ipAddress = ipAddress,
            accessType = accessType,
            updateTime = System.currentTimeMillis(),
        )
    }

    override suspend fun updateConsolesFromRemote(consoleEntity: List<ConsoleEntity>) {
        consoleDataDao.updateConsolesFromRemote(consoleEntity)
    }

    override suspend fun updateDeviceList(deviceList: List<Device>) {
        // Each domain Device is converted back to its entity form with asEntity before the DAO
        // update.
        deviceDao.updateDeviceInfos(deviceList.map { it.asEntity() })
    }


    override suspend fun updateSpaceName(data: SpaceNameData) {
        spaceNameDao.upsertSpaceName(data)
    }

    override suspend fun updateVersion(list: List<NotificationVersion>) {
        versionInfoDataDao.updateVersion(list)
    }

    override suspend fun upsertConsoles(list: List<ConsoleEntity>): List<Long> {
        // Returns the DAO's list of Long results unchanged.
        return consoleDataDao.upsertConsoles(list)
    }

    override suspend fun upsertDeviceInfo(notificationDevice: NotificationDevice) {
        // This overload takes a single notification payload, while the list overload below takes
        // full entities and upserts them.
        deviceDao.insertOrUpdateDeviceInfo(notificationDevice)
    }

    override suspend fun upsertDeviceInfo(list: List<DeviceEntity>) {
        deviceDao.upsertAllDevice(list)
    }

    companion object {
        /**
         * Preference key under which setGroupTimestamp stores the group timestamp string.
         */
        private const val PREFERENCE_KEY_TIMESTAMP = "timestamp"
    }

}
