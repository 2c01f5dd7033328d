package app.devices.ui

import app.audio4.DeviceList
import kotlinx.collections.immutable.persistentListOf

data class CheckForUpdateScreenState(
    val deviceIds: DeviceList = persistentListOf(),
    val isCheckingUpdate: Boolean = false,
    val lastCheckedTimestampMillis: Long? = null,
)
