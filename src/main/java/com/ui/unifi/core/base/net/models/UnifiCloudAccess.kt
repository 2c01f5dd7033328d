package com.ui.unifi.core.base.net.models

import kotlinx.serialization.Serializable

/**
 * The cloud access part of the cloud config: where the cloud API lives.
 */
@Serializable
data class UnifiCloudAccess(
    val apiUrl: String? = null,
)
