package com.ui.unifi.core.base.net.client.http.models

import kotlinx.serialization.Serializable

/**
 * A push on `/api/ws/system`: the fields of [SystemInfo] that changed.
 */
@Serializable
data class SystemInfoUpdate(
    val name: String? = null,
    val anonymousDeviceId: String? = null,
    val apps: SystemInfo.Apps? = null,
    val unadoptedUniFiOSDeviceList: List<UnadoptedOsDevices>? = null,
)
