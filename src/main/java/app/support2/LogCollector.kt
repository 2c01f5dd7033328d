/*
 * Builds one support bundle: device logs are fetched, app logs are saved, and both file lists are
 * packed with the device list under one shared millisecond timestamp string. If either gathering
 * step fails, its result becomes an empty list and the bundle is still built; a packing failure
 * goes to the caller. Each step's duration is logged from a monotonic clock.
 */
package app.support2

import com.ui.unifi.play.model.data.device.AmpDevice
import java.io.File
import kotlin.time.TimeSource
import kotlinx.coroutines.coroutineScope
import logging.AppLogger

class LogCollector(
    private val deps: SupportDependencies,
    private val files: ArrayList<AmpDevice>
) {

    suspend fun collect(): SupportFile {
        val timeVal = System.currentTimeMillis()
        val timeString = timeVal.toString()

        // fetch device data
        val start = TimeSource.Monotonic.markNow()
        val deviceSupportFiles = try {
            // coroutineScope waits for all child work the job starts and rethrows any failure,
            // which the catch turns into an empty list.
            coroutineScope { FetchAllLogsJob(deps.deviceSupportFileDataSource, timeString, files).run(this) }
        } catch (e: Throwable) {
            emptyList<File>()
        }
        AppLogger.logger.info(
            "Fetching device log took ${start.elapsedNow()}"
        )

        // save app data
        val start2 = TimeSource.Monotonic.markNow()
        val appSupportFiles = try {
            deps.appSupportFileDataSource.saveSupportFiles2(timeString)
        } catch (e: Throwable) {
            emptyList<File>()
        }
        AppLogger.logger.info(
            "Saving app log took ${start2.elapsedNow()}"
        )

        val start3 = TimeSource.Monotonic.markNow()
        // pack support files
        val returnValue = deps.supportFileDataSource.createBundle(
            timeString,
            files,
            appSupportFiles + deviceSupportFiles
        )

        AppLogger.logger.info(
            "Packing files took ${start3.elapsedNow()}"
        )

        return returnValue
    }

}
