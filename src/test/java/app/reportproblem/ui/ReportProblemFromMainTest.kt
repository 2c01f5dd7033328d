package app.reportproblem.ui

import alarm.addSpeaker
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.devicesetup.WAIT_MILLIS
import com.ui.unifi.play.StartMain.Companion.phoneOnWifi
import com.ui.unifi.play.ApplicationComponent
import com.ui.unifi.play.MainActivity
import com.ui.unifi.play.PlayApplication
import com.ui.unifi.play.R
import com.ui.unifi.play.navigation.Screen
import com.ui.unifi.play.utility.MqttManager
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.keystore.FakeAndroidKeyStore
import stubs.speaker.SpeakerStandIn

/** L1 from the program's start: the settings hub's report entry builds the support bundle (asking the speaker for its log) and offers it to a share app. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp") // a phone tall enough for the whole settings list, which does not scroll
class ReportProblemFromMainTest {
    init {
        FakeAndroidKeyStore.install()
    }

    private val speaker = SpeakerStandIn("AMP-1").start()

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private val component get() = (rule.activity.application as PlayApplication).componentManager().generatedComponent() as ApplicationComponent

    @After
    fun stop() {
        (component.mqttManagerProvider.get() as MqttManager).release()
        speaker.close()
    }

    @Test
    fun reportingSendsTheBundleToAShareApp() {
        val activity = rule.activity
        phoneOnWifi(activity)
        addSpeaker(activity.application as PlayApplication)
        rule.runOnUiThread { activity.navController.navigate(Screen.HomeSetting.route) }
        rule.onNodeWithText(activity.getString(R.string.digest_title)).performClick()
        val mail = activity.getString(R.string.mail_play_button_text)
        waitFor("the mail button shown") { rule.onAllNodesWithText(mail).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText(mail).performClick()

        // No mail app here: the bundle goes to the share chooser.
        waitFor("the share chooser opened") { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val send = shadowOf(activity).nextStartedActivityForResult.intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!.lastPathSegment!!.endsWith(".sf"))
        assertTrue(speaker.requests.toString(), speaker.requests.any { it.startsWith("support_file") })
        // The bundle is built: the spinner is gone and the button takes a tap again.
        rule.waitForIdle()
        rule.onNodeWithText(mail).assertIsEnabled()
    }

    /** Runs the main looper's clock (the view model's work) and Compose's frames (the share effect) until [done] or [WAIT_MILLIS]; [what] names it in the failure. */
    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + WAIT_MILLIS
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
            rule.waitForIdle()
            Thread.sleep(50)
        }
        check(done()) { "$what: not reached in ${WAIT_MILLIS / 1000} s" }
    }
}
