/*
 * Holds one device's id, name, connection flag, owner flag and firmware version.
 */
package com.ui.unifi.core.base.net.models.devices

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Only id and isConnected must be present; the other fields may be null.
 */
@Serializable
@Parcelize
data class LegacyDevice(
    val id: String,
    val name: String?,
    val isConnected: Boolean,
    val owner: Boolean?,
    val firmwareVersion: String?,
): Parcelable
