package com.ui.unifi.core.base.net.client.http.models

import kotlinx.serialization.Serializable

/**
 * A console OS device seen by this console that no console has adopted yet.
 */
@Serializable
data class UnadoptedOsDevices(
    val mac: String? = null,
    val ip: String? = null,
    val name: String? = null,
    val shortname: String? = null,
)
