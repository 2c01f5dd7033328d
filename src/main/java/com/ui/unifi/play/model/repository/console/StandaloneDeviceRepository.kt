package com.ui.unifi.play.model.repository.console

import alarm.AlarmDataRepository
import com.ui.unifi.play.model.data.device.AmpDevice
import com.ui.unifi.play.model.repository.console.datasource.IConsoleLocalDataSource
import com.ui.unifi.play.model.repository.console.datasource.IConsoleRemoteDataSource
import com.ui.unifi.play.ucore.data.AudioSource
import com.ui.unifi.play.ucore.data.DeviceState
import com.ui.unifi.play.ucore.data.Group
import com.ui.unifi.play.ucore.data.StreamBroadcastingMode
import com.ui.unifi.play.utility.MqttManager
import device.DeviceDataSynchronizer
import device.sync.DeviceRepository
import device.sync.MqttDeviceClient
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Semaphore
import quiet.QuietsLocalDataSource
import app.remote.EncryptedStorage

class StandaloneDeviceRepository(
    private val deviceDataSynchronizer: DeviceDataSynchronizer,
    private val playStorage: EncryptedStorage,
    private val consoleRemoteDataSource: IConsoleRemoteDataSource,
    private val consoleLocalDataSource: IConsoleLocalDataSource,
    private val deviceLocalDataSource: DeviceRepository,
    private val deviceNetworkDataSource: MqttDeviceClient,
    private val alarmsLocalDataSource: AlarmDataRepository,
    private val quietsLocalDataSource: QuietsLocalDataSource,
    private val mqttManager: MqttManager,
    private val externalScope: CoroutineScope
) : IControlRepository {

    private var updateOutdatedGroupDataJob: Job? = null

    /**
     * Single add and remove calls are synchronized; iterating the set still needs a synchronized
     * block on it.
     */
    private val consoleStateListeners =
        Collections.synchronizedSet(mutableSetOf<ConsoleRepository.ConsoleStateListener>())

    private val groupTimestampsByDeviceId = mutableMapOf<String, Long>()

    private val connectedDevicesState = MutableStateFlow<ConnectedDevicesState?>(null)

    /**
     * Emits only when the id list differs, so a reordered list counts as a change.
     */
    private val lastKnownConnectedDeviceIds: Flow<List<String>> =
        connectedDevicesState.mapConnectedDeviceIds().distinctUntilChanged()

    private val disconnectedDeviceIds: Flow<List<String>> = consoleLocalDataSource
        .allDeviceFlow
        .mapDisconnectedDeviceIds()
        .distinctUntilChanged()

    private val hasDisconnectedLastKnownDevices = MutableStateFlow(false)

    /**
     * At most four holders at once; a fifth acquire suspends until a permit is released.
     */
    private val adoptDeviceSemaphore = Semaphore(4)
    private val adoptingDeviceIds = MutableStateFlow<List<String>>(emptyList())

    /**
     * Properties initialize in declaration order before this block, so the flows and state the
     * syncs use already exist; keep init below them.
     */
    init {
        syncDeviceData()
        syncGroupData()
        updateHasDisconnectedLastKnownDevices()
    }

    override fun getCachedDevicesFlow(includeUnsupported: Boolean): Flow<List<AmpDevice>> {
        // With includeUnsupported the raw cache passes through unfiltered.
        val localDevices = consoleLocalDataSource.allDeviceFlow
            .let { flow -> if (includeUnsupported) flow else flow.mapCachedDevices() }

        return combine(
            localDevices,
            hasDisconnectedLastKnownDevices,
        ) { cachedDevices, hasDisconnected ->
            if (!hasDisconnected) return@combine cachedDevices

            // This reads a snapshot of connectedDevicesState instead of combining it, so a change
            // to the connected devices alone does not re-emit; only a new cache list or a flip of
            // hasDisconnectedLastKnownDevices does.
            val connectedDevices = connectedDevicesState.value?.devices.orEmpty()

            cachedDevices.map { device ->
                if (device.state == DeviceState.DISCONNECTED) {
                    // A cached DISCONNECTED device is swapped for the live entry with the same id;
                    // with no match the cached copy stays.
                    connectedDevices.firstOrNull { connected -> connected.id == device.id }
                        ?: device
                } else {
                    device
                }
            }
        }
    }

    override fun getCachedDevicesFlow(deviceIds: List<String>): Flow<List<AmpDevice>?> {
        return consoleLocalDataSource.getDeviceByIdsFlow(deviceIds).mapCachedDevicesById()
    }

    //region change amp current broadcast mode
    private suspend fun setNewAudioSourceByGroupBroadcastingMode(deviceId: String, groups: List<Group>) {
        // Only the first group containing the device is checked, and only a group with
        // broadcasting OFF moves a STREAMING device to SPEAKERS.
        val group = groups.find { it -> it.devices.any { item -> item.deviceId == deviceId } } ?: return
        if (group.broadcastingMode != StreamBroadcastingMode.OFF) return
        if (!group.devices.any { item -> item.deviceId == deviceId }) return

        val device = consoleLocalDataSource.getDeviceById(deviceId) ?: return
        if (device.info.source == AudioSource.STREAMING.type) {
            setAudioSource(device.id, AudioSource.SPEAKERS.type)
        }
    }

    private suspend fun setNewAudioSourceByGroupBroadcastingMode(groups: List<Group>) {
        groups.forEach { group ->
            if (group.broadcastingMode != StreamBroadcastingMode.OFF) return@forEach
            group.devices.forEach { item ->
                consoleLocalDataSource.getDeviceById(item.deviceId)?.let { device ->
                    if (device.info.source == AudioSource.STREAMING.type) {
                        setAudioSource(device.id, AudioSource.SPEAKERS.type)
                    }
                }
            }
        }
    }
    //endregion

    //region private method
    private fun deleteAlarm(alarmId: String, controlDevice: MutableMap<String, Any>) {
        // Overwrites these keys in the caller's map; alarms are keyed by alarm_id, quiets by id.
        controlDevice["alarm_id"] = alarmId
        controlDevice["action"] = "del"
    }

    private fun deleteQuiet(quietId: String, controlDevice: MutableMap<String, Any>) {
        controlDevice["id"] = quietId
        controlDevice["action"] = "del"
    }
    //endregion

    //region help
    private fun nextGroupTimestamp(): Long {
        // Epoch seconds, with the remainder dropped: 1_700_000_000_999 ms gives 1_700_000_000.
        return System.currentTimeMillis() / 1000
    }
    //endregion

    companion object {
        private const val MAX_GROUP_INDEX = 10000
    }

}

/**
 * A null state maps to an empty list.
 */
private fun Flow<StandaloneDeviceRepository.ConnectedDevicesState?>.mapConnectedDeviceIds(): Flow<List<String>> {
    return this.map { it?.devices?.map { device -> device.id }.orEmpty() }
}

private fun Flow<List<AmpDevice>>.mapDisconnectedDeviceIds(): Flow<List<String>> {
    return map { devices ->
        devices.filter { device -> device.state == DeviceState.DISCONNECTED }.map { device -> device.id }
    }
}

private fun Flow<List<AmpDevice>>.mapCachedDevices(): Flow<List<AmpDevice>> {
    return map { devices ->
        devices.filter { device ->
            device.info.deviceType.isAmpDevice() && !device.isUnsupported()
        }
    }
}

private fun Flow<List<AmpDevice>>.mapCachedDevicesById(): Flow<List<AmpDevice>> {
    return map { devices ->
        devices.filter { device ->
            device.info.deviceType.isAmpDevice() && !device.isUnsupported()
        }
    }
}
