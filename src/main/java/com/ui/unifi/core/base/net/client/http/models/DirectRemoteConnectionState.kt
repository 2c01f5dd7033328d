/*
 * Serializable flags for direct remote connection support and enablement, each false when omitted.
 */
package com.ui.unifi.core.base.net.client.http.models

import kotlinx.serialization.Serializable

@Serializable
data class DirectRemoteConnectionState(
    val supported: Boolean = false,
    val enabled: Boolean = false
)
