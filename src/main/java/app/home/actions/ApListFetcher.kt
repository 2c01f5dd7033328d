/*
 * Fetches the access-point list from the connected speaker with an HTTP GET to its ap_reply path,
 * then parses the first reply line as JSON. Connection, read and parse failures are logged and
 * turn into an empty list instead of an exception.
 */
package app.home.actions

import com.ui.unifi.core.base.Environment
import com.ui.unifi.play.utility.ParserHelper
import com.ui.unifi.play.viewmodel.data.ApList
import com.ui.unifi.play.viewmodel.data.ApListItem
import com.ui.unifi.play.viewmodel.home.SelectWiFiViewModel
import logging.AppLogger
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

class ApListFetcher(
    private val viewModel: SelectWiFiViewModel
) {

    internal suspend operator fun invoke(): List<ApListItem> = try {
        val url = URL("http://${viewModel.connectedAmp?.ip}:${Environment.speakerHttpPort}/ap_reply")
        val conn = url.openConnection() as HttpURLConnection
        try {
            SelectWiFiViewModel.trustAllCertificates(viewModel)
            // Reading the response code sends the request; an error status makes inputStream
            // throw, and the outer catch handles that.
            val code = conn.responseCode
            AppLogger.instance.info("[ApList] getApList: URL=$url; Response Code=$code")
            val reader = BufferedReader(InputStreamReader(conn.inputStream, Charsets.UTF_8))

            // Only the first line is read, so the whole JSON reply must fit on one line.
            val line: String = reader.use { it.readLine() }
            // A reply that cannot be parsed yields no list
            val apList = try {
                ParserHelper.moshi.adapter(ApList::class.java).fromJson(line)
            } catch (e: Exception) {
                AppLogger.instance.error("safeParse(): e.message = ${e.message}")
                e.printStackTrace()
                null
            }
            apList?.apList.orEmpty()
        } finally {
            conn.disconnect()
        }
    } catch (e: Exception) {
        AppLogger.instance.exception(e, "[ApList] getApList: ${e.message}")
        emptyList()
    }

}
