/*
 * Opens Welcome through MainOnWifi and checks that the next button is disabled until the
 * toggleable consent control is clicked. Clicking next must then leave the nav controller on
 * SearchingDevice.
 */
package app.consent.ui

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.isToggleable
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

/** B1 from the program's start: the welcome screen goes on to the device search once the terms are accepted. */
@RunWith(RobolectricTestRunner::class)
class WelcomeFromMainTest {
    @get:Rule
    val main = MainOnWifi()

    @Test
    fun acceptingTheTermsGoesOnToTheDeviceSearch() {
        main.open(Screen.Welcome.route)
        val next = main.activity.getString(R.string.string_7f120494)

        main.compose.onNodeWithText(next).assertIsNotEnabled()
        main.compose.onNode(isToggleable()).performClick()
        main.compose.onNodeWithText(next).performClick()
        // Lets the navigation started by the click settle before the current destination is read.
        main.compose.waitForIdle()

        assertEquals(Screen.SearchingDevice.route, main.activity.navController.currentDestination?.route)
    }
}
