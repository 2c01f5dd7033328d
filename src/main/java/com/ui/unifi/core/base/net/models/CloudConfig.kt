package com.ui.unifi.core.base.net.models

import kotlinx.serialization.Serializable

/**
 * `cloudAccessConfig.json`.
 */
@Serializable
data class CloudConfig(
    val unifiCloudAccess: UnifiCloudAccess,
)
