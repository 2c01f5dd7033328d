/*
 * Dumps the app's logcat buffer into app_log.txt under the support-id directory, then returns the
 * matching files from the store. It first looks up the package's uid through a pm shell pipeline
 * so logcat can be limited to this app. If that lookup yields nothing, the dump covers the whole
 * readable buffer.
 */
package app.support2

import timber.log.Timber
import android.app.Application
import java.io.BufferedReader
import java.io.File

class SupportLogCollector(
    private val appContext: Application,
    private val persistence: SupportFileStore
) {
    fun saveSupportFiles2(
        id: String
    ): List<File> {

        val appId: String? = runCatching {
            val process = Runtime.getRuntime().exec(
                arrayOf(
                    "/system/bin/sh",
                    "-c",
                    "pm list package -U ${appContext.packageName} | grep '${appContext.packageName} uid'"
                )
            )
            // Only the first output line is read. For example, "package:<pkg> uid:10123" splits on
            // ':' to give "10123". A line without ':' or any exception gives null.
            process
                .inputStream
                .bufferedReader()
                .use(BufferedReader::readLine)
                ?.takeIf { ':' in it }
                ?.split(':')
                ?.last()
        }.getOrNull()
        Timber.i("saveSupportFiles(): appId=$appId")

        // -d makes logcat dump and exit, so the copy below ends instead of streaming indefinitely.
        val logCommand = if (appId != null) "logcat -v time -d --uid=%s".format(appId)
        else "logcat -v time -d"
        Timber.i("saveSupportFiles(): logCommand=$logCommand")

        val logProcess = Runtime.getRuntime().exec(logCommand)
        val supportLogDir = File(persistence.supportDir, id).also { it.mkdirs() }
        val logFile = File(supportLogDir, "app_log.txt")
        logFile
            .outputStream()
            .buffered()
            .use { out ->
                logProcess
                    .inputStream
                    .buffered()
                    .use { it.copyTo(out) }
            }

        return persistence.listSupportFiles(id, LOG_FILE_PATTERN)
    }

    companion object {
        val LOG_FILE_PATTERN = Regex("app_log.txt")
    }
}
