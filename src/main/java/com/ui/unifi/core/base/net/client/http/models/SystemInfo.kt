package com.ui.unifi.core.base.net.client.http.models

import com.ui.unifi.core.base.net.models.devices.UcoreController
import kotlinx.serialization.Serializable

/**
 * A console's `/api/system` answer: its identity, the applications it runs, and unadopted devices.
 */
@Serializable
data class SystemInfo(
    val name: String? = null,
    val deviceId: String? = null,
    val mac: String? = null,
    val anonymousDeviceId: String? = null,
    val apps: Apps = Apps(),
    val unadoptedUniFiOSDeviceList: List<UnadoptedOsDevices>? = null,
) {
    @Serializable
    data class Apps(
        val apps: List<UcoreController> = emptyList(),
        val controllers: List<UcoreController> = emptyList(),
    )

    /** This info with every field the update carries replaced. */
    fun update(update: SystemInfoUpdate): SystemInfo = copy(
        name = update.name ?: name,
        anonymousDeviceId = update.anonymousDeviceId ?: anonymousDeviceId,
        apps = update.apps ?: apps,
        unadoptedUniFiOSDeviceList = update.unadoptedUniFiOSDeviceList ?: unadoptedUniFiOSDeviceList,
    )
}
