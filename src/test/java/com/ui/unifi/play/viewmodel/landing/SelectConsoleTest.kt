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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner
import stubs.console.ConsoleStandIn

/**
 * B2 from the program's start: the console list fails while the cloud is unreachable, and the retry
 * lists the account's console; a listed console is picked. The tests run in name order, so the pick
 * runs in the second app of this process, as apps of a full run do.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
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

    /** A console that can't be reached ends in the selection's error; the stand-in, picked next, is connected, selected and its home opens. */
    @Test
    fun pickedConsoleIsConnectedAndItsHomeOpens() {
        standIn.name = "Attic Hub"
        standIn.otherConsoles.add("Garage Hub")
        UcoreProvider.ucore = UniFiCore(MemoryStorage("sessionCookies" to "session-1"))
        val consoles = main.activity.consoleSharedViewModel
        main.open("selectConsole?initialStatus=DEFAULT")
        waitWithClock("the other console listed") { main.compose.onAllNodesWithText("Garage Hub").fetchSemanticsNodes().isNotEmpty() }

        main.compose.onNodeWithText("Garage Hub").performClick()
        waitWithClock("the unreachable console failed") { consoles.selectedConsoleState.value?.isFailure == true }
        main.compose.onNodeWithText("Attic Hub").performClick()
        waitWithClock("the picked console's home open") { main.activity.navController.currentDestination?.route == "home/{consoleId}" }
        assertEquals(standIn.consoleId, main.activity.navController.currentBackStackEntry?.arguments?.getString("consoleId"))
        assertTrue(standIn.requests.any { it.startsWith("GET /api/system") } && consoles.consoleRepository.isConsoleMode())
        waitWithClock("the console's space name taken") { consoles.consoleName == standIn.spaceName }
    }
}
