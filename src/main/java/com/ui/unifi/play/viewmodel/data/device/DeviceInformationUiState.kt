/*
 * Holds the fields shown on a device information screen; with no arguments it describes an unnamed
 * device of unknown model that reads as offline.
 */
package com.ui.unifi.play.viewmodel.data.device

import androidx.compose.runtime.Immutable
import com.ui.unifi.play.viewmodel.data.DeviceStateType
import model.DeviceModel

/**
 * Marked immutable so Compose may skip recomposing when an equal instance is passed.
 */
@Immutable
data class DeviceInformationUiState(
    val name: String = "",
    val model: DeviceModel = DeviceModel.UNKNOWN,
    val status: DeviceStateType? = DeviceStateType.DEVICE_STATE_TYPE_OFFLINE,
    val mode: String? = null,
    val group: String? = null,
    val uptime: Long? = null,
    val firmwareVersion: String? = null,
    val connectionType: String? = null,
    val macAddress: String? = null,
    val ipAddress: String? = null
)
