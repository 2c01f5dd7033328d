/*
 * Runs verifyPin at the same time for every (deviceId, pin) pair in both sets, and returns the
 * deviceId-result pairs with the unlock results first.
 */
package app.adminlock

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class FetchAllPins(
    val lockKeys: Set<Pair<String, String>>,
    val unlockKeys: Set<Pair<String, String>>,
    val fetcher: DevicePinRepository
) {
    /**
     * If one verifyPin throws, coroutineScope cancels the other jobs and rethrows.
     */
    suspend operator fun invoke() = coroutineScope {
        val lockJobs = lockKeys.map { (deviceId, pin) ->
            async { deviceId to fetcher.verifyPin(deviceId, isUnlock = false, pin) }
        }
        val unlockJobs = unlockKeys.map { (deviceId, pin) ->
            async { deviceId to fetcher.verifyPin(deviceId, isUnlock = true, pin) }
        }
        (unlockJobs + lockJobs).awaitAll()
    }
}
