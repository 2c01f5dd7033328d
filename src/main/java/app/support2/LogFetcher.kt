/*
 * Fetches one device's support log. It asks the device over MQTT for a support file name, then
 * downloads that file by plain HTTP from the device's IP into the given directory. The whole
 * exchange is capped at 60 seconds. Every throwable is logged and swallowed, so callers never see
 * an exception and can only find results by listing the directory.
 */
package app.support2

import timber.log.Timber
import com.ui.unifi.play.model.data.device.AmpDevice
import com.ui.unifi.play.utility.MqttManager
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

class LogFetcher(
    private val mqttManager: MqttManager,
    val persistence: SupportFileStore,
) {
    suspend fun fetchDeviceLog(device: AmpDevice, dir: File) {
        try {
            // Download with timeout
            withTimeout(timeMillis = 60_000) {
                // A null result or a missing filename ends the fetch quietly, with no file
                // written.
                val supportResult = mqttManager.fetchSupportFile(device.id)
                if (supportResult == null) {
                    return@withTimeout
                }
                val filename = supportResult.filename
                if (filename == null) {
                    return@withTimeout
                }

                val targetFile = File(dir, filename)
                // Rejects names that resolve outside dir, e.g. "../x.log" canonicalizes into the
                // parent directory. The appended separator stops a sibling such as "abcd/x" from
                // passing a check against dir "abc".
                if (!targetFile.canonicalPath.startsWith(dir.canonicalPath + File.separator)) {
                    Timber.e("Invalid filename from device: ${device.id}")
                    return@withTimeout
                }

                val downloadUrl = "http://${device.ip}/$filename"
                val conn = URL(downloadUrl).openConnection() as? HttpURLConnection

                if (conn == null) {
                    Timber.e("Failed to open connection: url=$downloadUrl")
                    return@withTimeout
                }

                // Socket timeouts are needed because withTimeout cannot interrupt blocking I/O, so
                // the outer limit only acts once a blocking call returns.
                conn.connectTimeout = 60_000
                conn.readTimeout = 60_000
                try {
                    targetFile.outputStream()
                        .buffered()
                        .use { out ->
                            conn.inputStream
                                .buffered()
                                .use { it.copyTo(out) }
                        }
                } finally {
                    conn.disconnect()
                }
            }
        } catch (t: Throwable) {
            // Catching here keeps one device's timeout or error from propagating into the shared
            // scope and cancelling the sibling async fetches.
            when (t) {
                is TimeoutCancellationException -> {
                    Timber.e("Timeout fetch log from device: ${device.id}")
                }

                else -> {
                    Timber.e("Unexpected error: $t")
                }
            }
        }
    }

    companion object {
        /**
         * Twelve letters or digits, then a dot and any extension, e.g. "a1b2c3d4e5f6.log".
         * matches() requires the whole name to fit.
         */
        val MAC_FILE_PATTERN = Regex("([0-9a-zA-Z]){12}\\..+")
    }
}
