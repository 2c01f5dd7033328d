/*
 * Declares the remote side of the console repository: opening a connection to a console by host,
 * MAC and token with a ConnectionListener, releasing it, and issuing console, device, space, group
 * and auto-link requests. Calls that return Result wrap the outcome so callers can tell success
 * from failure, while Unit-returning calls such as restartDevice or autoLinkDone hand nothing
 * back. clearConnectionResources is the only non-suspend member.
 */
package com.ui.unifi.play.model.repository.console.datasource

import connection.ConnectionListener
import com.ui.unifi.play.binme.BinmeResponse
import kotlinx.coroutines.flow.Flow
import com.ui.unifi.core.base.net.models.devices.ControllerType
import com.ui.unifi.play.ucore.data.AccessType
import com.ui.unifi.play.ucore.data.ConsoleEntity
import com.ui.unifi.play.ucore.data.DiscoveredDevice
import com.ui.unifi.play.ucore.data.Group
import com.ui.unifi.play.ucore.data.SpaceNameData
import com.ui.unifi.play.ucore.data.SystemStatus
import com.ui.unifi.play.ucore.data.Type
import com.ui.unifi.play.ucore.data.AutoLinkDevice

interface IConsoleRemoteDataSource {
    /**************************** Console operation **************************/
    suspend fun connect(deviceId: String, host: String?, macAddress: String?, ncaToken: String?,
                        controllerType: ControllerType, listener: ConnectionListener)
    fun clearConnectionResources()
    /**
     * The Result itself is nullable, so null is an outcome distinct from a failed Result.
     */
    suspend fun createNotificationChannel(deviceId: String, accessType: AccessType, listener: ConnectionListener?): Result<Flow<BinmeResponse>>?
    suspend fun getConsoles(): Result<List<ConsoleEntity>?>
    suspend fun analyticsLaunched(timestamp: Long, local: Boolean): Result<Boolean?>

    /**************************** Device operation **************************/
    suspend fun updateDevice(id: String, version: String?)
    suspend fun adoptDevice(deviceId: String, name: String?)
    suspend fun restartDevice(id: String)
    /**
     * Unlike the other device calls, id may be null here.
     */
    suspend fun deleteDevice(id: String?)
    suspend fun locateDevice(id: String, enable: Boolean)
    suspend fun setVolume(id: String, volume: Int, isInfoSync: Boolean)
    suspend fun setAudioSource(id: String, source: String?)
    suspend fun getAdoptionToken(): Result<Boolean?>
    suspend fun getDiscoveredDevices(adopted: Boolean): Result<List<DiscoveredDevice>>
    suspend fun getNewestFirmwareVersion(): Result<String?>
    suspend fun getSystemStatus(): Result<SystemStatus>

    /**
     * Returns a String rather than parsed models.
     */
    suspend fun getRawDevices(): Result<String?>
    suspend fun getSpaceName(): Result<SpaceNameData>
    suspend fun updateSpaceName(name: String): Result<Boolean>
    /**
     * Renaming a device yields a SpaceNameData result, not a device.
     */
    suspend fun updateDeviceName(deviceId: String, deviceName: String): Result<SpaceNameData>

    suspend fun getGroups(): Result<List<Group>?>
    suspend fun getDevicesTypes(): Result<List<Type>>
    suspend fun createGroup(name: String, type: String, assetId: String, parent: String): Result<Group>
    suspend fun deleteGroup(groupId: String): Result<String?>
    suspend fun groupDevice(groupId: String, devices: List<String>): Result<String?>
    suspend fun updateGroupInfo(groupId: String, groupType: String, logo: String, groupName: String): Result<Group?>
    /**
     * Takes device IDs as an Array, whereas groupDevice takes a List.
     */
    suspend fun addDevicesToGroup(deviceIds: Array<String>, groupId: String): Result<String?>

    suspend fun autoLinkWifiDevice(deviceId: String)
    suspend fun getWifiAutoLinkDevices(): Result<List<AutoLinkDevice>?>
    suspend fun autoLinkDone(deviceId: String)
}
