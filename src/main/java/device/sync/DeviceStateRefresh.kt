/*
 * Refreshes stored states for a batch of devices by fetching remote info for all of them
 * concurrently in the receiver scope. Each device whose fetch gave null while its stored state is
 * controllable is then marked DISCONNECTED.
 */
package device.sync

import app.devices2.DeviceStateEntity
import logging.AppLogger
import com.ui.unifi.play.device.data.local.entity.DeviceEntity
import com.ui.unifi.play.ucore.data.DeviceState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal suspend fun CoroutineScope.deviceStateRefresh(statefulDevices: List<DeviceEntity>, repository: DeviceRepository2) {
    val fetchResults = statefulDevices.map { device ->
        async {
            repository.deviceInfoFetch(device)
        }
    }.awaitAll()
    // awaitAll waits for every fetch before any state is written; a device deleted meanwhile reads
    // back as null and is skipped.
    fetchResults.forEach { result ->
        val deviceRecent = repository.deviceLocalDataSource.getDeviceById(result.first) ?: return@forEach
        val forcePair = result.first to DeviceState.DISCONNECTED

        // 如果 info 返回 null, 就是connection 或者 fetch 出了问题, 将状态置为 DISCONNECTED
        if (result.second == null && deviceRecent.state.isControllable()) {
            AppLogger.warning("updateDeviceState(), failed to fetch info, device: ${forcePair.first}")
            repository.deviceLocalDataSource.updateDeviceState(DeviceStateEntity(forcePair.first, forcePair.second))
        }
    }
}
