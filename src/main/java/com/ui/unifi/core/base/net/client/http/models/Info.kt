/*
 * Serializable device details (id, hardware, MAC, owner), each field null when the payload omits
 * it.
 */
package com.ui.unifi.core.base.net.client.http.models

import com.ui.unifi.core.base.net.models.devices.Hardware
import kotlinx.serialization.Serializable

@Serializable
class Info(
    val deviceId: String? = null,
    val hardware: Hardware? = null,
    val mac: String? = null,
    val owner: Owner? = null
)
