/*
 * Starts the standalone-device search from MainOnWifi with no speaker answering, then uses
 * waitWithClock until the navigation controller reaches the no-devices-found route. Retry must
 * return to the search route, and done must land on the home route.
 */
package app.setup.ui

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.devicesetup.MainOnWifi
import app.devicesetup.waitWithClock
import com.ui.unifi.play.R
import com.ui.unifi.play.navigation.Screen
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * J6 from the program's start: a search minute with no speaker found ends in "no devices found";
 * retry returns to the search, and done goes home.
 */
@RunWith(RobolectricTestRunner::class)
class SetupNoDevicesFoundScreenTest {
    @get:Rule
    val main = MainOnWifi()

    @Test
    fun nothingFoundForAMinuteEndsTheSearchThenRetryOrDone() {
        val nav = main.activity.navController
        main.open(Screen.SelectSetupStandaloneDevice.route)
        waitWithClock("the no-devices-found page open") { nav.currentDestination?.route == Screen.SetupNoDevicesFound.route }

        main.compose.onNodeWithText(main.activity.getString(R.string.button_setup_retry)).performClick()
        main.compose.waitForIdle()
        assertEquals(Screen.SelectSetupStandaloneDevice.route, nav.currentDestination?.route)

        // Reaching the page a second time shows that retry started a new search, which again has
        // to end with nothing found.
        waitWithClock("the no-devices-found page open again") { nav.currentDestination?.route == Screen.SetupNoDevicesFound.route }
        main.compose.onNodeWithText(main.activity.getString(R.string.done)).performClick()
        main.compose.waitForIdle()
        assertEquals("home/{consoleId}", nav.currentDestination?.route)
    }
}
