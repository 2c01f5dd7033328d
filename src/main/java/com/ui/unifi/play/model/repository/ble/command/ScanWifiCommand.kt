package com.ui.unifi.play.model.repository.ble.command

import logging.AppLogger
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.ui.unifi.play.model.repository.ble.BleResult
import com.ui.unifi.play.model.repository.ble.datasource.BleRemoteDataSource
import com.ui.unifi.play.utility.ParserHelper
import com.ui.unifi.play.viewmodel.data.WifiItemData
import java.util.UUID

/**
 * Sends the Wi-Fi scan request over BLE. A failure and a timeout are reported as separate
 * BleResult values, so callers can tell them apart.
 */
class ScanWifiCommand(bleRemoteDataSource: BleRemoteDataSource) : BleCommand(bleRemoteDataSource) {
    override fun error() {
        bleRemoteDataSource.onCommandError(BleResult.WifiScanFailed)
    }

    override fun execute() {
        bleRemoteDataSource.scanWifi(END_POINT, REQUEST_ID)
    }

    override fun timeout() {
        bleRemoteDataSource.onCommandError(BleResult.WifiScanTimeout)
    }

    /**
     * Represents a single Wi-Fi access point (AP) discovered during a scan.
     *
     * Used for Moshi JSON parsing.
     *
     * Properties:
     * - [authSuites]: List of supported authentication suites.
     * - [channel]: List of possible Wi-Fi channels.
     * - [encryption]: Encryption mode used by the AP.
     * - [essid]: The Service Set Identifier (Wi-Fi network name).
     * - [frequency]: Frequency bands supported by the AP.
     * - [mac]: MAC addresses of the access point.
     * - [quality]: Link quality string.
     * - [signal]: Received signal strength.
     */
    @JsonClass(generateAdapter = true)
    data class WifiInfo (
        val authSuites: List<String>?,
        val channel: List<Int>,
        val encryption: String,
        val essid: String,
        val frequency: List<String>,
        val mac: List<String>,
        val quality: String,
        val signal: Float
    ) {
        // Check if the encryption field indicates a secured Wi-Fi network
        private fun isWifiProtected(encryption: String?): Boolean =
            !encryption.isNullOrEmpty() && encryption != "none"

        // Convert to UI model for display
        fun toUiData(): WifiItemData? {
            // An entry with no name gives null, so callers can drop it instead of showing a blank
            // row.
            if (essid.isEmpty()) {
                return null
            }
            // toInt() truncates toward zero, e.g. a signal of -67.8 becomes -67.
            return WifiItemData(essid, isWifiProtected(encryption), signal.toInt())
        }
    }

    /**
     * Wrapper for the JSON response containing a list of Wi-Fi access points.
     *
     * Used for Moshi JSON parsing.
     */
    @JsonClass(generateAdapter = true)
    data class WifiListRaw(
        @Json(name = "aplist")              // Moshi annotation to map to JSON key
        val apList: List<WifiInfo>
    )

    companion object {
        /**
         * Created once, when the companion is first initialised, so every scan in the process
         * sends the same request id.
         */
        val REQUEST_ID = UUID.randomUUID().toString()
        /**
         * Resolves to "/api/1.2/ap".
         */
        val END_POINT = String.format("/api/%s/ap", "1.2")

        /**
         * Entries whose essid starts with this prefix are filtered out of the result.
         */
        private const val HIDDEN_SSID = "SSID:"

        // Parse the Wi-Fi scan response received over Bluetooth
        @JvmStatic
        fun onResponse(byteArray: ByteArray): List<WifiInfo> {
            // Kotlin's String(ByteArray) decodes the bytes as UTF-8.
            val wifiInfoListJson = String(byteArray)

            AppLogger.logger.info("onResponse(), Wi-Fi list = $wifiInfoListJson")

            // Any parse error, including one bad entry, makes the whole list null. The caller then
            // gets an empty list, not a partial one.
            val wifiList: WifiListRaw? = try {
                ParserHelper.moshi.adapter(WifiListRaw::class.java).fromJson(wifiInfoListJson)
            } catch (e: Exception) {
                AppLogger.logger.error("safeParse(): e.message = ${e.message}")
                e.printStackTrace()
                null
            }
            AppLogger.logger.info("onResponse(), data = $wifiList")

            // Filter out invalid or hidden-entry entries
            return wifiList?.apList?.filter { wifiInfo ->
                wifiInfo.essid.isNotEmpty() && !wifiInfo.essid.startsWith(HIDDEN_SSID)
            } ?: ArrayList()
        }
    }
}
