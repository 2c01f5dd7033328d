/*
 * Sorts a network's signal reading into one of three levels and maps each level to a drawable, so
 * a list row can show an icon from the raw number.
 */
package com.ui.unifi.play.viewmodel.data

import androidx.annotation.DrawableRes
import com.ui.unifi.play.R

data class WifiItemData(
    val ssid: String,
    val isProtected: Boolean,
    val signalStrength: Int,
) {
    enum class SignalStrengthLevel {
        STRONG, NORMAL, WEAK
    }

    fun getSignalStrengthLevel(): SignalStrengthLevel {
        return when {
            // The checks run from the top: -50 is STRONG, exactly -55 falls through to NORMAL, -75
            // is still NORMAL and -76 is WEAK.
            this.signalStrength > -55 -> SignalStrengthLevel.STRONG
            this.signalStrength >= -75 -> SignalStrengthLevel.NORMAL
            else -> SignalStrengthLevel.WEAK
        }
    }
}

@DrawableRes
fun WifiItemData.SignalStrengthLevel.getWiFiSignalStrengthResId(): Int {
    return when (this) {
        WifiItemData.SignalStrengthLevel.STRONG -> R.drawable.ic_wifi_signal_strong
        WifiItemData.SignalStrengthLevel.NORMAL -> R.drawable.ic_wifi_signal_medium
        WifiItemData.SignalStrengthLevel.WEAK -> R.drawable.ic_wifi_signal_weak
    }
}
