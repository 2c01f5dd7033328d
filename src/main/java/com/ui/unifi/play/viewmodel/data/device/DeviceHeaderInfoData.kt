/*
 * Values for a device detail header, each with a default, so an empty instance means nothing is
 * known: null texts, quality 0 and an unknown model.
 */
package com.ui.unifi.play.viewmodel.data.device

import model.DeviceModel

import signal.SignalStrength

data class DeviceHeaderInfoData(
    val name: String? = null,
    val groupName: String? = null,
    val ip: String? = null,
    val connectionType: String? = null,
    val linkedSSID: String? = null,
    val linkedQuality: Int = 0,
    val signalStrength: SignalStrength? = null,
    val model: DeviceModel = DeviceModel.UNKNOWN,
    val streamPlaying: Boolean = false,
)
