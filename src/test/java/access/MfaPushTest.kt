package access

import android.os.Looper
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import app.devicesetup.WAIT_MILLIS
import app.sso.SsoConfigHolder
import com.ui.unifi.play.SignInHost
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.sso.SsoStandIn

/** A3 from the program's start: push approval, denied (kept when the screen is recreated), resent after its countdown, approved. */
@RunWith(RobolectricTestRunner::class)
class MfaPushTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Started when JUnit builds the test instance, before the rule runs, and closed in stop after
     * each test.
     */
    private val standIn = SsoStandIn().start()

    @After
    fun stop() = standIn.close()

    /**
     * Fetching all matching nodes returns an empty list when nothing carries the tag, so this can
     * poll inside waitUntil without onNodeWithTag's failure on a missing node.
     */
    private fun shown(tag: String) = compose.onAllNodesWithTag(tag).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun deniedPushShowsDeniedThenAnApprovalSignsIn() {
        // Set before signIn starts the flow, so that repeated push checks fit within the
        // WAIT_MILLIS waits below.
        SsoConfigHolder.pollIntervalMillis = 100
        val main = SignInHost(compose)
        main.signIn("mfa@example.com", "secret")
        compose.waitUntil("the other-method link shown", WAIT_MILLIS) { shown("mfa_other_method") }
        compose.onNodeWithTag("mfa_other_method").performClick()
        compose.onNodeWithTag("mfa_method_push-1").performClick()
        compose.waitUntil("the push waiting page shown", WAIT_MILLIS) { shown("mfa_push_waiting") }
        // Waiting for the recorded request, not just the page, makes sure the first push exists
        // before pushAnswer is changed.
        compose.waitUntil("the push login sent", WAIT_MILLIS) { standIn.requests.any { it.startsWith("POST login/2fa/push ") } }

        standIn.pushAnswer = false
        compose.waitUntil("push denied shown", WAIT_MILLIS) { shown("mfa_push_denied") }
        main.host.recreate()
        compose.waitUntil("push denied shown after recreate", WAIT_MILLIS) { shown("mfa_push_denied") }

        // Cleared before the resend so the second push stays waiting until the wait below sees its
        // page; setting true here could finish sign-in first.
        standIn.pushAnswer = null
        // The resend button comes back when its 30 s countdown ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        // assertIsEnabled fails the test if the countdown has not ended after the 31 s idled
        // above.
        compose.onNodeWithTag("mfa_push_resend").assertIsEnabled().performClick()
        compose.waitUntil("the push waiting page shown again", WAIT_MILLIS) { shown("mfa_push_waiting") }
        standIn.pushAnswer = true

        // The username comes from the result that finish returns once the approval lets sign-in
        // complete.
        assertEquals("mfauser", main.finish().username)
        // Two requests means one from picking push and one from resend; a third would mean an
        // extra push.
        assertEquals(2, standIn.requests.count { it.startsWith("POST login/2fa/push ") })
    }
}
