package com.ui.unifi.core.base.net.models.devices

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The console applications; [controllerName] is the name the console OS uses in its paths and in
 * the "name" discriminator of a [UcoreController].
 */
@Serializable
enum class ControllerType(val controllerName: String) {
    @SerialName("access")
    ACCESS("access"),

    @SerialName("apollo")
    APOLLO("apollo"),

    @SerialName("connect")
    CONNECT("connect"),

    @SerialName("network")
    NETWORK("network"),

    @SerialName("settings")
    SETTINGS("settings"),

    @SerialName("talk")
    TALK("talk"),

    @SerialName("unknown")
    UNKNOWN("unknown"),
}
