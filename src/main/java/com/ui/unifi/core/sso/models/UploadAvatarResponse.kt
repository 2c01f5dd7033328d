/*
 * Holds the picture string from an avatar upload reply, or null when absent.
 */
package com.ui.unifi.core.sso.models

import kotlinx.serialization.Serializable

@Serializable
data class UploadAvatarResponse(
    val picture: String? = null
)
