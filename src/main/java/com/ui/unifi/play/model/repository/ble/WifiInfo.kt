/*
 * Parcelable record of one network's SSID, protection flag and signal strength.
 */
package com.ui.unifi.play.model.repository.ble

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class WifiInfo(
    val ssid: String,
    val isProtected: Boolean,
    val signalStrength: Int
) : Parcelable
