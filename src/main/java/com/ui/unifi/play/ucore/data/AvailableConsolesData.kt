package com.ui.unifi.play.ucore.data

import com.squareup.moshi.JsonClass
import com.ui.unifi.core.base.net.models.devices.ControllerType

/**
 * AvailableConsolesData
 * <br></br>
 * <br></br>
 *
 *
 * Properties represents available consoles and apps
 */
@JsonClass(generateAdapter = true)
data class AvailableConsolesData
/**
 * AvailableConsolesData initialization
 */(
    val consoles: List<ControllerType>?,
    val apps: List<ControllerType>?
)
