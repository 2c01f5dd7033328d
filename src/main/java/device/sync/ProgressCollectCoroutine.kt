/*
 * Feeds onDeviceUpdates with the current space's device list paired with the latest update
 * statuses.
 */
package device.sync

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest

suspend fun DeviceRepository2.progressCollectCoroutine(shouldUpdate: Boolean) {
    val devices = playPreferences.spaceId
        .filterNotNull()
        .transformLatest { spaceId -> emitAll(devicesInSpace(spaceId)) }
    // A pair is emitted only once both flows have produced a value, then again on each change of
    // either.
    combine(devices, updateStatusHolder.updates) { deviceList, updates -> deviceList to updates }
        // The force update check runs once before the first combined value is collected.
        .onStart { forceUpdateCoroutine(shouldUpdate) }
        .collect { (deviceList, updates) -> onDeviceUpdates(deviceList, updates) }
}
