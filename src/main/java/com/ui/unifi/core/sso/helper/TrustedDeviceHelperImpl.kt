package com.ui.unifi.core.sso.helper

import com.ui.unifi.core.storage.UcoreStorageImpl

/**
 * Names this device to the sign-in service so a second factor, once passed, is remembered for it.
 */
class TrustedDeviceHelperImpl(
    private val storage: UcoreStorageImpl,
    val pkceEnabled: Boolean,
    private val deviceName: String?,
) {
    /** Fields the sign-in request carries for the trusted device; none without a device id. */
    fun trustedDeviceFields(): Map<String, String> {
        val deviceId = storage.getDeviceId() ?: return emptyMap()
        return mapOf("device_id" to deviceId, "device_name" to (deviceName ?: storage.getDeviceName() ?: ""))
    }
}
