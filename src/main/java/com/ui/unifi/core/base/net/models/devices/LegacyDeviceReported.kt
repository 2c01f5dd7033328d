/*
 * Holds a device's reported name, firmware version and state.
 */
package com.ui.unifi.core.base.net.models.devices

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All three fields may be null, so none is required when decoding.
 */
@Serializable
data class LegacyDeviceReported(
    val name: String?,
    @SerialName("firmware_version")
    val firmwareVersion: String?,
    val state: String?,
)
