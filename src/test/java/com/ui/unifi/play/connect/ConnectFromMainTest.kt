package com.ui.unifi.play.connect

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.Uri
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.platform.app.InstrumentationRegistry
import app.devicesetup.WAIT_MILLIS
import app.home.AdoptedSpeaker
import com.ui.unifi.play.MainActivity
import com.ui.unifi.play.R
import com.ui.unifi.play.navigation.Screen
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job D7 from the program's start: the settings hub's streaming-service entries. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class ConnectFromMainTest {
    // The rule's default effect dispatcher (unconfined) resumes an effect on whatever thread
    // resumed it: the pairing callback's navigateUp would run on the IO thread its repository call
    // returns from. On a device effects resume on the main thread; a standard test dispatcher runs
    // them there too, as the rule's clock advances.
    @get:Rule
    val compose = createEmptyComposeRule(StandardTestDispatcher())

    private val home = AdoptedSpeaker()

    @After
    fun stop() = home.close()

    private fun openEntry(label: Int) = home.launch(compose).also { activity ->
        compose.runOnUiThread { activity.navController.navigate(Screen.HomeSetting.route) }
        click(activity.getString(label))
    }

    /** Clicks [text] once it shows (the effects that bring it run as the clock advances). */
    private fun click(text: String) {
        compose.waitUntil("$text shown", WAIT_MILLIS) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(text).performClick()
    }

    /** Soundtrack: the speaker chosen on the page gets the code the pairing callback brings, and the page shows it paired. */
    @Test
    fun theCallbackCodePairsTheChosenSpeaker() {
        val activity = openEntry(R.string.string_7f1200c1)
        click("Connect")
        // Soundtrack's redirect: the manifest routes the link to the running MainActivity, which gets it
        // as a new intent.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("coreios://90817")).addCategory(Intent.CATEGORY_BROWSABLE)
        val target = activity.packageManager.resolveActivity(link, PackageManager.MATCH_DEFAULT_ONLY)!!.activityInfo
        assertEquals(MainActivity::class.java.name to ActivityInfo.LAUNCH_SINGLE_TOP, target.name to target.launchMode)
        compose.runOnUiThread { InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, link) }
        compose.waitUntil("Paired shown on the Soundtrack page", WAIT_MILLIS) {
            compose.onAllNodesWithText("Paired").fetchSemanticsNodes().isNotEmpty() &&
                activity.navController.currentDestination?.route == Screen.ConnectToSoundtrack.route
        }
        assertEquals(1, home.speaker.requests.count { it.startsWith("set_pair_soundtrack") && it.contains("90817") })
        // The one state the speaker reports.
        compose.onNodeWithText("Pairing failed").assertDoesNotExist()
    }

    /** Spotify: the page's button opens Spotify (its store page where the app is not installed). */
    @Test
    fun theSpotifyButtonOpensSpotify() {
        val activity = openEntry(R.string.string_7f1202fe)
        click("Open Spotify")
        assertEquals("market://details?id=com.spotify.music", shadowOf(activity).nextStartedActivity.dataString)
    }
}
