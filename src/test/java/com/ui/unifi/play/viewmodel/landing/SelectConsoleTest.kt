package com.ui.unifi.play.viewmodel.landing

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.devicesetup.MainOnWifi
import app.devicesetup.waitWithClock
import app.remote.UcoreProvider
import com.ui.unifi.core.base.UniFiCore
import com.ui.unifi.core.storage.MemoryStorage
import com.ui.unifi.play.R
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.console.ConsoleStandIn

/** B2 from the program's start: the console list fails while the cloud is unreachable, and the retry lists the account's console. */
@RunWith(RobolectricTestRunner::class)
class SelectConsoleTest {
    private val standIn = ConsoleStandIn().start()

    @get:Rule
    val main = MainOnWifi(standIn)

    @Test
    fun listFailsThenRetryListsTheConsole() {
        UcoreProvider.ucore = UniFiCore(MemoryStorage("sessionCookies" to "session-1"))
        val cloud = standIn.server.dispatcher
        standIn.server.dispatcher = object : Dispatcher() { // the cloud is down for the first fetch
            override fun dispatch(request: RecordedRequest) = MockResponse().setResponseCode(503)
        }
        main.open("selectConsole?initialStatus=DEFAULT")
        val retry = main.activity.getString(R.string.console_space_retry_button)
        waitWithClock("the retry button shown") { main.compose.onAllNodesWithText(retry).fetchSemanticsNodes().isNotEmpty() }

        standIn.server.dispatcher = cloud
        main.compose.onNodeWithText(retry).performClick()
        waitWithClock("the stand-in console listed") { main.compose.onAllNodesWithText("Stand-in console").fetchSemanticsNodes().isNotEmpty() }
    }
}
