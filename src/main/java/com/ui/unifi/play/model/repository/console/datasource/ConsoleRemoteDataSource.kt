/*
 * Implements IConsoleRemoteDataSource by forwarding console, device, group and space operations to
 * one ConnectionManager, returning its results unchanged. Connecting is the exception: it calls
 * connectToDevice directly on Dispatchers.IO instead of going through the manager. Device actions
 * such as volume, source, reboot and firmware update all go through controlDevice with an
 * ActionType and a body. All other calls run in the caller's coroutine context.
 */
package com.ui.unifi.play.model.repository.console.datasource

import androidx.compose.runtime.internal.StabilityInferred
import com.ui.unifi.core.base.net.models.devices.ControllerType
import com.ui.unifi.play.ucore.data.AccessType
import com.ui.unifi.play.ucore.data.ActionType
import kotlinx.coroutines.withContext
import app.remote.connectToDevice
import connection.ConnectionListener
import remote.ConnectionManager
import remote.ConnectionManagerImpl
import app.remote.DeviceEnableBody
import kotlinx.coroutines.Dispatchers

@StabilityInferred(parameters = 0)
class ConsoleRemoteDataSource : IConsoleRemoteDataSource {
    /**
     * ConnectionManagerImpl is referenced as an object rather than constructed, so every instance
     * of this class reaches the same manager.
     */
    private val connectionManager: ConnectionManager = ConnectionManagerImpl

    override suspend fun connect(
        deviceId: String,
        host: String?,
        macAddress: String?,
        ncaToken: String?,
        controllerType: ControllerType,
        listener: ConnectionListener
    ) {
        // Only this call switches to Dispatchers.IO, so connecting never blocks the caller's
        // dispatcher.
        withContext(Dispatchers.IO) { connectToDevice(deviceId, host, macAddress, ncaToken, controllerType, listener) }
    }

    /**
     * The listener may be null and is passed on as is.
     */
    override suspend fun createNotificationChannel(
        deviceId: String,
        accessType: AccessType,
        listener: ConnectionListener?
    ) = connectionManager.createNotificationChannel(deviceId, accessType, listener)

    override fun clearConnectionResources() {
        connectionManager.clearConnectionResources()
    }

    override suspend fun getConsoles() = connectionManager.getConsoles()

    override suspend fun getRawDevices() = connectionManager.getRawDevices()

    // The adopted flag is not forwarded to the connection manager.
    override suspend fun getDiscoveredDevices(adopted: Boolean) =
        connectionManager.getDiscoveredDevices()

    override suspend fun getDevicesTypes() = connectionManager.getDevicesTypes()

    override suspend fun getAdoptionToken() = connectionManager.getAdoptionToken()

    override suspend fun adoptDevice(deviceId: String, name: String?) {
        connectionManager.adoptDevice(deviceId, name)
    }

    override suspend fun setVolume(id: String, volume: Int, isInfoSync: Boolean) {
        // The lambda fills the action body with key-value pairs. For example, setVolume("a", 30,
        // true) sends ACTION_VOLUME with volume=30 and info_sync=true.
        connectionManager.controlDevice(id, ActionType.ACTION_VOLUME) {
            put("volume", volume)
            put("info_sync", isInfoSync)
        }
    }

    override suspend fun setAudioSource(id: String, source: String?) {
        connectionManager.controlDevice(id, ActionType.ACTION_SOURCE) {
            // A null source is still put under the "source" key and is not dropped here.
            put("source", source)
        }
    }

    override suspend fun locateDevice(id: String, enable: Boolean) {
        // Unlike the other actions, locate sends a DeviceEnableBody object instead of filling the
        // body in a lambda.
        connectionManager.controlDevice(id, ActionType.ACTION_LOCATE, DeviceEnableBody(enable))
    }

    override suspend fun restartDevice(id: String) {
        // The empty lambda sends the reboot action with no fields in its body.
        connectionManager.controlDevice(id, ActionType.ACTION_REBOOT) { }
    }

    override suspend fun updateDevice(id: String, version: String?) {
        connectionManager.controlDevice(id, ActionType.ACTION_FW_UPDATE) {
            // The version may be null and is put under the "version" key unchanged.
            put("version", version)
        }
    }

    /**
     * Unlike the control actions, deletion accepts a nullable id and forwards it without checking
     * it.
     */
    override suspend fun deleteDevice(id: String?) {
        connectionManager.deleteDevice(id)
    }

    override suspend fun updateDeviceName(deviceId: String, deviceName: String) =
        connectionManager.updateDeviceName(deviceId, deviceName)

    override suspend fun getSystemStatus() = connectionManager.getSystemStatus()

    override suspend fun getWifiAutoLinkDevices() = connectionManager.getWifiAutoLinkDevices()

    override suspend fun autoLinkWifiDevice(deviceId: String) {
        connectionManager.autoLinkWifiDevice(deviceId)
    }

    override suspend fun autoLinkDone(deviceId: String) {
        connectionManager.autoLinkDone(deviceId)
    }

    override suspend fun getSpaceName() = connectionManager.getSpaceName()

    override suspend fun updateSpaceName(name: String) = connectionManager.updateSpaceName(name)

    override suspend fun analyticsLaunched(timestamp: Long, local: Boolean) =
        connectionManager.analyticsLaunched(timestamp, local)

    override suspend fun getNewestFirmwareVersion() = connectionManager.getNewestFirmwareVersion()

    override suspend fun getGroups() = connectionManager.getGroups()

    override suspend fun updateGroupInfo(groupId: String, groupType: String, logo: String, groupName: String) = connectionManager.updateGroupInfo(groupId, groupType, logo, groupName)

    override suspend fun createGroup(name: String, type: String, assetId: String, parent: String) = connectionManager.createGroup(name, type, assetId, parent)

    override suspend fun groupDevice(groupId: String, devices: List<String>) = connectionManager.groupDevice(groupId, devices)

    /**
     * This call takes the device ids first and the group id second, which is the reverse of
     * groupDevice above.
     */
    override suspend fun addDevicesToGroup(deviceIds: Array<String>, groupId: String) = connectionManager.addDevicesToGroup(deviceIds, groupId)

    override suspend fun deleteGroup(groupId: String) = connectionManager.deleteGroup(groupId)
}
