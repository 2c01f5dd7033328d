/*
 * Declares the console-side contract: connecting to and selecting a console, caching consoles,
 * system status, space names and device info, and LAN discovery. Suspend members do one-shot reads
 * or writes, Flow members stream cached data, and paired register and unregister calls manage
 * notification and console-state listeners.
 */
package com.ui.unifi.play.model.repository.console

import com.ui.unifi.core.base.net.models.devices.ControllerType
import com.ui.unifi.play.device.data.local.entity.DeviceEntity
import com.ui.unifi.play.ucore.data.AccessType
import com.ui.unifi.play.ucore.data.ConsoleEntity
import com.ui.unifi.play.ucore.data.SpaceNameData
import com.ui.unifi.play.ucore.data.SystemStatus
import lan.IdentityEntry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface IConsoleRepository {
    suspend fun clearCachedDataOfConsole(clearAllConsole: Boolean)
    suspend fun clearSystemStatus()
    suspend fun notifyDisconnect(deviceId: String)
    suspend fun createNotificationChannel(deviceId: String, accessType: AccessType)
    suspend fun getAllSpaceName(): List<SpaceNameData>
    suspend fun selectConsole(consoleId: String?)
    fun registerNotificationListener(listener: ConsoleRepository.NotificationListener)
    fun unregisterNotificationListener(listener: ConsoleRepository.NotificationListener)
    /**
     * This is a StateFlow, so a new collector gets the latest discovered LAN identity list at
     * once.
     */
    val discoveryLanPacketFlow: StateFlow<List<IdentityEntry>>

    /**
     * Overrides cannot redeclare Kotlin default arguments, so any caller that leaves out refresh
     * gets true, whatever the implementation.
     */
    fun getConsolesFlow(refresh: Boolean = true): Flow<List<ConsoleEntity>>
    fun getCachedSystemStatusFlow(): Flow<SystemStatus?>

    val isColorSwatchesCached: Boolean
    val isColorTemperatureSwatchesCached: Boolean
    /**
     * host, macAddress and ncaToken may each be null, while deviceId and controllerType are
     * required.
     */
    suspend fun connect(
        deviceId: String,
        host: String?,
        macAddress: String?,
        ncaToken: String?,
        controllerType: ControllerType
    )

    suspend fun getCachedSelectedConsole(): ConsoleEntity?

    suspend fun getCachedConsole(consoleId: String): ConsoleEntity?
    suspend fun getConsoles(): List<ConsoleEntity>
    suspend fun fetchConsoles(): List<ConsoleEntity>
    suspend fun insertStandaloneConsole(consoleData: List<ConsoleEntity>): List<Long>
    fun clearConnectResource()
    fun registerConsoleStateListener(listener: ConsoleRepository.ConsoleStateListener)
    fun unregisterConsoleStateListener(listener: ConsoleRepository.ConsoleStateListener)
    fun getSpaceByIdFlow(spaceId: String): Flow<SpaceNameData?>
    fun getSpaceByNameFlow(spaceName: String): Flow<SpaceNameData?>

    fun getAllSpaceNameFlow(): Flow<List<SpaceNameData>?>

    fun getAndCacheSpaceNameFlow(consoleId: String): Flow<SpaceNameData?>
    suspend fun updateLocalSpaceName(spaceNameData: SpaceNameData)
    suspend fun updateRemoteSpaceName(consoleId: String, spaceName: String)

    fun scanMulticastDevices()

    /**
     * Failure comes back inside the Result, so callers check isSuccess or use getOrNull before
     * reading the status.
     */
    suspend fun getAndCacheSystemStatus(): Result<SystemStatus>
    suspend fun upsertDeviceInfo(deviceInfo: List<DeviceEntity>)
}
