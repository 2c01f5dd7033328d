/*
 * Opens the settings hub from the main activity with one adopted speaker stored, then taps each
 * entry in turn. After each tap it checks that the current destination, or one of the graphs
 * containing it, has the expected route. It then pops back to the hub so the next entry starts
 * from the same screen. Labels are looked up by resource id and routes come from Screen or from
 * graph names.
 */
package com.ui.unifi.play.settings

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavDestination.Companion.hierarchy
import app.devicesetup.WAIT_MILLIS
import com.ui.unifi.play.ApplicationComponent
import com.ui.unifi.play.MainActivity
import com.ui.unifi.play.PlayApplication
import com.ui.unifi.play.R
import com.ui.unifi.play.device.data.local.entity.DeviceEntity
import com.ui.unifi.play.navigation.Screen
import com.ui.unifi.play.ucore.data.DeviceState
import com.ui.unifi.play.ucore.data.Info
import kotlinx.coroutines.runBlocking
import model.DeviceModel
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.keystore.FakeAndroidKeyStore

/** N1 from the program's start: with an adopted speaker every entry of the settings hub shows and opens the screen it names. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp") // a phone tall enough for the whole settings list, which does not scroll
class SettingsHubFromMainTest {
    /**
     * Runs during construction, before the compose rule below launches MainActivity, so the fake
     * keystore exists when the app starts.
     */
    init {
        FakeAndroidKeyStore.install()
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun eachEntryOpensItsScreen() {
        val activity = rule.activity
        // The device DAO from the application component is the same store the hub reads.
        val dao = ((activity.application as PlayApplication).componentManager().generatedComponent() as ApplicationComponent).getDeviceDao()
        runBlocking {
            // The speaker is ADOPTED so the hub shows the entries that need one. It also carries a
            // volume limit and a firmware version.
            dao.upsertAllDevice(listOf(DeviceEntity(id = "AMP-1", model = DeviceModel.UPL_AMP_W, name = "Lobby", mac = "0c:ea:14:00:00:01",
                state = DeviceState.ADOPTED, info = Info(volumeLimit = 80), firmwareVersion = "1.0.0")))
        }
        // Each label resource maps to the route its tap must reach. Two entries name navigation
        // graphs rather than single screens.
        val entries = mapOf(
            R.string.string_7f1200c1 to Screen.ConnectToSoundtrack.route, R.string.string_7f1202fe to Screen.ConnectToSpotify.route,
            R.string.marketplace_title to Screen.AdminLock.route, R.string.shared_addons_title to Screen.VolumeLimits.route,
            R.string.add_addons_title to "alarm-graph", R.string.create_addons_title to "quiet-graph",
            R.string.addon_index_title to Screen.Updates.route, R.string.digest_title to Screen.ReportProblem.route,
            R.string.spotify_title to Screen.Compliance.route,
        )
        // Navigation runs on the UI thread because NavController must be used from the main
        // thread.
        rule.runOnUiThread { activity.navController.navigate(Screen.HomeSetting.route) }
        entries.forEach { (label, route) ->
            val text = activity.getString(label)
            // Each label is awaited before the tap, because entries can appear only after the
            // stored device has been read.
            rule.waitUntil("$text shown", WAIT_MILLIS) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
            rule.onNodeWithText(text).performClick()
            rule.runOnIdle {
                val destination = activity.navController.currentDestination!!
                // hierarchy walks from the destination up through its parent graphs, so a screen
                // inside alarm-graph or quiet-graph matches its graph's route.
                assertTrue("$text opened ${destination.route}", destination.hierarchy.any { it.route == route })
                // inclusive = false keeps the hub on the back stack, so the next entry's label can
                // be found again.
                activity.navController.popBackStack(Screen.HomeSetting.route, false)
            }
        }
    }
}
