package app.player.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.click
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import app.devicesetup.MainOnWifi
import com.ui.unifi.play.R
import com.ui.unifi.play.navigation.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Find-device help from the program's start: the tips sheet that the empty home and the searching screen open. */
@RunWith(RobolectricTestRunner::class)
class FindDeviceHelpFromMainTest {
    @get:Rule
    val main = MainOnWifi()

    private fun text(id: Int) = main.activity.getString(id)

    private val tipsShown get() = main.compose.onAllNodesWithText(text(R.string.notification_history)).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun findDeviceShowsTheTipsWhoseActionOpensReportAProblem() {
        main.compose.onNodeWithText(text(R.string.find_device)).performClick()
        main.compose.onNodeWithText(text(R.string.when_an_object_is_identified)).assertIsDisplayed()
        main.compose.onNodeWithText(text(R.string.notification_history)).assertIsDisplayed()
        val actionTip = main.compose.onNodeWithText(text(R.string.make_the_most_of_alarm_troubleshooting), substring = true)

        // A tap on the tip's own text, after its action label, runs nothing.
        actionTip.performTouchInput { click(bottomRight - Offset(2f, 2f)) }
        main.compose.waitForIdle()
        assertTrue(tipsShown)
        assertEquals("home/{consoleId}", main.activity.navController.currentDestination?.route)

        // The action label closes the sheet and opens Report a problem.
        actionTip.performTouchInput { click(Offset(width * 0.1f, 2f)) }
        main.compose.waitForIdle()
        assertEquals(Screen.ReportProblem.route, main.activity.navController.currentDestination?.route)
        assertFalse(tipsShown)

        // Back home, opened again and closed by a tap above it: home shows no sheet.
        main.compose.runOnUiThread { main.activity.onBackPressedDispatcher.onBackPressed() }
        main.compose.onNodeWithText(text(R.string.find_device)).performClick()
        assertTrue(tipsShown)
        main.compose.onNode(isDialog()).performTouchInput { click(Offset(centerX, 2f)) }
        main.compose.waitForIdle()
        assertFalse(tipsShown)
        assertEquals("home/{consoleId}", main.activity.navController.currentDestination?.route)
    }

    @Test
    fun theSearchingScreensBottomRowOpensTheSameTips() {
        main.open(Screen.SearchingDevice.route)
        main.compose.onNodeWithText(text(R.string.string_7f1203be)).performClick()
        main.compose.onNodeWithText(text(R.string.when_an_object_is_identified)).assertIsDisplayed()
    }
}
