/*
 * Declares the suspending calls the remote data source makes to a console: listing, adopting,
 * controlling, renaming and deleting devices, Wi-Fi auto-linking, groups, space name, status,
 * analytics and firmware checks. It also declares one push channel and a reset. Most calls return
 * a Result. The calls that return Unit report no outcome to their caller.
 */
package remote

import app.remote.DeviceEnableBody
import com.ui.unifi.play.binme.BinmeResponse
import com.ui.unifi.play.ucore.data.AccessType
import com.ui.unifi.play.ucore.data.ActionType
import com.ui.unifi.play.ucore.data.AutoLinkDevice
import com.ui.unifi.play.ucore.data.ConsoleEntity
import com.ui.unifi.play.ucore.data.DiscoveredDevice
import com.ui.unifi.play.ucore.data.Group
import com.ui.unifi.play.ucore.data.SpaceNameData
import com.ui.unifi.play.ucore.data.SystemStatus
import com.ui.unifi.play.ucore.data.Type
import connection.ConnectionListener
import kotlinx.coroutines.flow.Flow

/**
 * The calls to the connected console's Play application (and the account's console list) that
 * ConsoleRemoteDataSource forwards. Failures come back as failed Results.
 */
interface ConnectionManager {
    /**
     * The Result itself may be null. On success it holds a flow of the console's push events, and
     * the optional listener hears errors on the channel.
     */
    suspend fun createNotificationChannel(deviceId: String, accessType: AccessType, listener: ConnectionListener?): Result<Flow<BinmeResponse>>?
    fun clearConnectionResources()
    suspend fun getConsoles(): Result<List<ConsoleEntity>?>
    suspend fun getRawDevices(): Result<String?>
    suspend fun getDiscoveredDevices(): Result<List<DiscoveredDevice>>
    suspend fun getDevicesTypes(): Result<List<Type>>
    suspend fun getAdoptionToken(): Result<Boolean?>
    suspend fun adoptDevice(deviceId: String, name: String?)
    /**
     * Two overloads exist: one builds the request arguments with a lambda over a mutable map, and
     * the other takes a DeviceEnableBody.
     */
    suspend fun controlDevice(id: String, action: ActionType, args: MutableMap<String, Any?>.() -> Unit)
    suspend fun controlDevice(id: String, action: ActionType, body: DeviceEnableBody)
    suspend fun deleteDevice(id: String?)
    suspend fun updateDeviceName(deviceId: String, deviceName: String): Result<SpaceNameData>
    suspend fun getSystemStatus(): Result<SystemStatus>
    suspend fun getWifiAutoLinkDevices(): Result<List<AutoLinkDevice>?>
    suspend fun autoLinkWifiDevice(deviceId: String)
    suspend fun autoLinkDone(deviceId: String)
    suspend fun getSpaceName(): Result<SpaceNameData>
    suspend fun updateSpaceName(name: String): Result<Boolean>
    suspend fun analyticsLaunched(timestamp: Long, local: Boolean): Result<Boolean?>
    suspend fun getNewestFirmwareVersion(): Result<String?>
    suspend fun getGroups(): Result<List<Group>?>
    suspend fun updateGroupInfo(groupId: String, groupType: String, logo: String, groupName: String): Result<Group?>
    suspend fun createGroup(name: String, type: String, assetId: String, parent: String): Result<Group>
    suspend fun groupDevice(groupId: String, devices: List<String>): Result<String?>
    /**
     * Takes an array with the group id last, the reverse of groupDevice's argument order.
     */
    suspend fun addDevicesToGroup(deviceIds: Array<String>, groupId: String): Result<String?>
    suspend fun deleteGroup(groupId: String): Result<String?>
}
