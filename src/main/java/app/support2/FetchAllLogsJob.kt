/*
 * Downloads every device's support log concurrently into one directory per support id, then lists
 * the files whose names match the MAC-style pattern. Each download runs as its own child of the
 * caller's scope, and the listing waits until all of them have finished.
 */
package app.support2

import com.ui.unifi.play.model.data.device.AmpDevice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import java.io.File

class FetchAllLogsJob(
    private val fetcher: LogFetcher,
    private val supportId: String,
    private val devices: List<AmpDevice>
) {
    suspend fun run(scope: CoroutineScope): List<File> {
        // Directory for the support bundle
        val dir = File(fetcher.persistence.supportDir, supportId).also { it.mkdirs() }

        // Collect support files
        // Fetch logs in parallel.
        val dfd = devices.map {
            scope.async { fetcher.fetchDeviceLog(it, dir) }
        }

        // Wait all
        dfd.awaitAll()

        // Files come from the store rather than the async results, which are all Unit because
        // fetchDeviceLog returns nothing.
        val files = fetcher.persistence.listSupportFiles(supportId, LogFetcher.MAC_FILE_PATTERN)
        return files
    }
}
