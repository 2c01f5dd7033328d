/*
 * When asked, waits three seconds, then force-updates the devices of the stored space; a missing
 * space id means no update.
 */
package device.sync

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlin.time.Duration.Companion.seconds

suspend fun DeviceRepository2.forceUpdateCoroutine(shouldUpdate: Boolean) {
    if (!shouldUpdate) return
    delay(3.seconds)
    val spaceId = playPreferences.spaceId.first()
    val devices = spaceId?.let { id ->
        devicesInSpace(id).first()
    }
    if (devices != null) {
        coroutineScope { forceUpdateDevices(devices) }
    }
}
