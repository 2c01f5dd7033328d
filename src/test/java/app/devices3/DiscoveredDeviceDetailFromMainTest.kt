package app.devices3

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.ui.unifi.play.StartMain
import com.ui.unifi.play.navigation.Screen
import model.DeviceModel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.keystore.FakeAndroidKeyStore

/** Job C6 from the program's start: a discovered speaker's page shows what its route carries; its action row goes back home. */
@RunWith(RobolectricTestRunner::class)
class DiscoveredDeviceDetailFromMainTest {
    init {
        FakeAndroidKeyStore.install()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theRouteArgumentsShowAndTheActionRowGoesHome() {
        val activity = StartMain.launchOnWifi()
        val route = Screen.DiscoveredDeviceDetail.createRoute("new", DeviceModel.UPL_AMP_B, "Lobby amp", "00:11:22:33:44:55", "1.2.3")
        compose.runOnUiThread { activity.navController.navigate(route) }

        // The name shows in the header and in the information card.
        compose.onAllNodesWithText("Lobby amp").assertCountEquals(2)
        compose.onNodeWithText("00:11:22:33:44:55").assertExists()
        compose.onNodeWithText("1.2.3").assertExists()
        // A new speaker's row (string 0x7f120121; a reconnecting one shows 0x7f120120).
        compose.onNodeWithText("String 7f120121").performClick()
        compose.waitForIdle()
        assertEquals("home/{consoleId}", activity.navController.currentDestination?.route)
    }
}
