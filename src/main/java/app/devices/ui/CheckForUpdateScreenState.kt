/*
 * Holds the update screen's device set, checking flag and last check time.
 */
package app.devices.ui

import app.audio4.DeviceList
import kotlinx.collections.immutable.persistentSetOf

data class CheckForUpdateScreenState(
    val deviceIds: DeviceList = persistentSetOf(),
    val isCheckingUpdate: Boolean = false,
    val lastCheckedTimestampMillis: Long? = null,
)
