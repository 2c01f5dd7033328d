package com.ui.unifi.core.base.net.models.devices

import kotlinx.serialization.Serializable

/**
 * Missing shadow, state or reported gives null name and firmware; the flag is true only for
 * exactly "connected".
 */
@Serializable
data class LegacyDeviceResponse(
    private val id: String,
    private val owner: Boolean?,
    private val shadow: LegacyDeviceShadow?
) {
    // Derived from the shadow's reported state unless the payload supplies it
    val device: LegacyDevice = LegacyDevice(
        id,
        shadow?.state?.reported?.name,
        shadow?.state?.reported?.state == "connected",
        owner,
        shadow?.state?.reported?.firmwareVersion
    )
}
