/*
 * Sends an SSID and optional password to the device through the data source, using a fixed
 * endpoint and request id. The static onResponse reads the device's JSON reply to choose the Wi-Fi
 * connection protocol version. Errors report an authentication failure and timeouts report a Wi-Fi
 * connection timeout.
 */
package com.ui.unifi.play.model.repository.ble.command

import com.ui.unifi.play.model.repository.ble.BleResult
import com.ui.unifi.play.model.repository.ble.datasource.BleRemoteDataSource
import com.ui.unifi.play.utility.ParserHelper
import com.squareup.moshi.JsonClass
import com.squareup.moshi.internal.Util
import logging.AppLogger
import java.util.UUID

class ConnectToWifiCommand(
    bleRemoteDataSource: BleRemoteDataSource,
    private val ssid: String,
    private val password: String?
) :
    BleCommand(bleRemoteDataSource) {

    companion object {

        private const val WIFI_CONNECTION_VERSION_2 = 2

        /**
         * Created once when the companion loads, so every instance in the process sends the same
         * id.
         */
        val REQUEST_ID: String = UUID.randomUUID().toString()
        /**
         * Evaluates to "/api/1.2/manage".
         */
        val END_POINT: String = java.lang.String.format("/api/%s/manage", "1.2")

        @JvmStatic
        fun onResponse(byteArray: ByteArray): BleResult {

            // Any parse error, including a missing version, is logged and gives null, which falls
            // back to version 1. For example, {"version":2} gives WifiConnectionVersion2, while
            // {"version":3} or malformed bytes give WifiConnectionVersion1.
            val version: Version? = try {
                ParserHelper.moshi.adapter<Version>(Version::class.java, Util.NO_ANNOTATIONS)
                    .fromJson(String(byteArray))
            } catch (e: Exception) {
                AppLogger.e("safeParse(): e.message = ${e.message}")
                e.printStackTrace()
                null
            }

            version?.let {

                AppLogger.i("${"onResponse:"} version= ${it.version}")

                if (WIFI_CONNECTION_VERSION_2 == it.version) {
                    return BleResult.WifiConnectionVersion2
                }
            }
            return BleResult.WifiConnectionVersion1
        }
    }

    override fun error() {
        bleRemoteDataSource.onCommandError(BleResult.WifiConnectionAuthenticationFailed)
    }

    override fun execute() {
        bleRemoteDataSource.connectToWifi(END_POINT, REQUEST_ID, ssid, password)
    }

    override fun timeout() {
        bleRemoteDataSource.onCommandError(BleResult.WifiConnectionTimeout)
    }

    @JsonClass(generateAdapter = true)
    data class Version(val version: Int)
}
