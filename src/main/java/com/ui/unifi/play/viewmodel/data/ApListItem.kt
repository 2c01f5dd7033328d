/*
 * Holds one scanned access point as Moshi parses it, with every field nullable. The toUiData
 * extension turns it into WifiItemData for the UI, and isWifiProtected derives the lock flag from
 * the encryption text.
 */
package com.ui.unifi.play.viewmodel.data

import com.squareup.moshi.Json
import signal.SignalStrength

data class ApListItem(
    @Json(name = "encryption")
    val encryption: String? = null,
    @Json(name = "essid")
    val essid: String? = null,
    @Json(name = "channel")
    val channel: List<Int>? = null,
    @Json(name = "authSuites")
    val authSuites: List<String>? = null,
    @Json(name = "signal")
    val signal: Float? = null,
    @Json(name = "mac")
    val mac: List<String>? = null,
    @Json(name = "frequency")
    val frequency: List<String>? = null,
    @Json(name = "quality")
    val quality: String? = null
) {
    companion object {
        /**
         * Returns true only for text that is non-null, non-empty and not exactly "none", so "wpa2"
         * gives true while "none" or "" gives false.
         */
        private fun isWifiProtected(encryption: String?): Boolean {
            return encryption != null && encryption.isNotEmpty() && encryption != "none"
        }

        /**
         * Returns null when essid is null or empty. A missing signal falls back to
         * SignalStrength.POOR.strength, and a present one is cut by toInt, so 72.9 becomes 72.
         */
        fun ApListItem.toUiData(): WifiItemData? {
            return if (essid.isNullOrEmpty()) {
                null
            } else {
                WifiItemData(
                    ssid = essid,
                    isProtected = isWifiProtected(encryption),
                    signalStrength = signal?.toInt() ?: SignalStrength.POOR.strength
                )
            }
        }
    }
}
