/*
 * Bundles a coroutine scope, a nullable device source and a public pin repository that
 * ForEachAdminLock reads.
 */
package app.adminlock2

import app.adminlock.DevicePinRepository
import device.control.GroupDeviceSource
import kotlinx.coroutines.CoroutineScope

class AdminLockManager(
    private val externalScope: CoroutineScope,
    private val store: GroupDeviceSource?,
    val adminLockRepository: DevicePinRepository
)
