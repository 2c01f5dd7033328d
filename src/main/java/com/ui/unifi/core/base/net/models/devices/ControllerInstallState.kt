/*
 * Install state of a console application. Each value decodes from the lowercase string in its
 * SerialName, so "installing" becomes INSTALLING.
 */
package com.ui.unifi.core.base.net.models.devices

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Installation state of a console application.
 */
@Serializable
enum class ControllerInstallState {
    @SerialName("installed")
    INSTALLED,

    @SerialName("installing")
    INSTALLING,

    @SerialName("uninstalling")
    UNINSTALLING,

    @SerialName("uninstalled")
    UNINSTALLED,

    @SerialName("updating")
    UPDATING,

    @SerialName("unknown")
    UNKNOWN,
}
