/*
 * Applies the (device ID, PIN) pairs of both sets through FetchAllPins and throws if any device
 * failed.
 */
package app.adminlock

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

class PinApplyCheck(
    private val pins: Set<DevicePin>,
    private val deviceSet: Set<DevicePin>,
    private val repository: DevicePinRepository
) {

    suspend operator fun invoke() {
        // NonCancellable lets the fetch finish even if the caller is cancelled.
        val results = withContext(NonCancellable) {
            app.adminlock.FetchAllPins(pins.map { it.deviceId to it.pin }.toSet(), deviceSet.map { it.deviceId to it.pin }.toSet(), repository)()
        }

        // Empty results pass; any false entry throws, naming the failing IDs.
        if (!results.all { it.second }) {
            val failures = results.filter { !it.second }
            val ids = failures.map { it.first }
            throw RuntimeException("Failed to apply device pins: failed device ids: $ids")
        }
    }
}
