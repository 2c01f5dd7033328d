/*
 * Lifecycle state of a console application, decoded from the lowercase JSON strings named in each
 * SerialName.
 */
package com.ui.unifi.core.base.net.models.devices

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Lifecycle state of a console application.
 */
@Serializable
enum class ControllerState {
    @SerialName("active")
    ACTIVE,

    @SerialName("inactive")
    INACTIVE,

    @SerialName("activating")
    ACTIVATING,

    @SerialName("deactivating")
    DEACTIVATING,

    @SerialName("unknown")
    UNKNOWN,
}
