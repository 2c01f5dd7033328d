/*
 * Signs in as an account that needs a second factor and submits a wrong code. It waits for the
 * error, replaces the code with the right one and expects the host to finish as user mfauser.
 */
package mfa

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import app.devicesetup.WAIT_MILLIS
import com.ui.unifi.play.SignInHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.sso.SsoStandIn

/** A2 from the program's start: a second-factor code, refused once, then accepted. */
@RunWith(RobolectricTestRunner::class)
class MfaCodeTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val standIn = SsoStandIn().start()

    @After
    fun stop() = standIn.close()

    @Test
    fun wrongCodeIsRefusedThenTheRightOneSignsIn() {
        val main = SignInHost(compose)
        main.signIn("mfa@example.com", "secret")
        // Sign-in answers later, so the test polls until the code field exists or WAIT_MILLIS runs
        // out.
        compose.waitUntil("the code field shown", WAIT_MILLIS) { compose.onAllNodesWithTag("mfa_code").fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithTag("mfa_code").performTextInput("111111")
        compose.onNodeWithTag("mfa_verify").performClick()
        compose.waitUntil("the code error shown", WAIT_MILLIS) { compose.onAllNodesWithTag("mfa_error").fetchSemanticsNodes().isNotEmpty() }

        // Replacement, not input: appending would leave twelve digits, 111111123456, in the field.
        compose.onNodeWithTag("mfa_code").performTextReplacement("123456")
        compose.onNodeWithTag("mfa_verify").performClick()

        assertEquals("mfauser", main.finish().username)
        // Each verify click makes one POST login/2fa, so the refused try and the accepted one add
        // up to 2.
        assertEquals(2, standIn.requests.count { it.startsWith("POST login/2fa ") })
    }
}
