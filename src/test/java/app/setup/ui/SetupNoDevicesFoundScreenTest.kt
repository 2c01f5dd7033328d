package app.setup.ui

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.devicesetup.MainOnWifi
import com.ui.unifi.play.R
import com.ui.unifi.play.navigation.Screen
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J6 from the program's start: with no speaker found, retry returns to the search and done goes home. */
@RunWith(RobolectricTestRunner::class)
class SetupNoDevicesFoundScreenTest {
    @get:Rule
    val main = MainOnWifi()

    @Test
    fun retryGoesBackToTheSearchAndDoneGoesHome() {
        val nav = main.activity.navController
        main.open(Screen.SearchingDevice.route)
        main.open(Screen.SetupNoDevicesFound.route)
        main.compose.onNodeWithText(main.activity.getString(R.string.button_setup_retry)).performClick()
        main.compose.waitForIdle()
        assertEquals(Screen.SearchingDevice.route, nav.currentDestination?.route)

        main.open(Screen.SetupNoDevicesFound.route)
        main.compose.onNodeWithText(main.activity.getString(R.string.done)).performClick()
        main.compose.waitForIdle()
        assertEquals("home/{consoleId}", nav.currentDestination?.route)
    }
}
