/*
 * Opens the register form from the sign-in host and finds each field through its label text. The
 * first test checks that a malformed address is flagged and that creating waits for the terms
 * checkbox. It also checks that the e-mailed code finishes sign-in and marks the account verified.
 * The second test makes the create call fail with status 500 and expects a retry to go through.
 */
package register

import android.content.Context
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import app.devicesetup.WAIT_MILLIS
import com.ui.core.ui.sso.R
import com.ui.unifi.play.SignInHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.sso.SsoStandIn

/** A4 from the program's start: create an account from the sign-in host, then verify its e-mail. */
@RunWith(RobolectricTestRunner::class)
class RegisterTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val standIn = SsoStandIn().start()
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun stop() = standIn.close()

    /**
     * Looks a node up by the resolved text of a string resource, so fields and buttons are matched
     * by their visible label.
     */
    private fun field(id: Int) = compose.onNodeWithText(context.getString(id))

    @Test
    fun newAccountIsCreatedAndVerifiedAfterAMalformedEmailIsRefused() {
        val main = SignInHost(compose)
        compose.onNodeWithTag("sign_in_create_account").performClick()

        field(R.string.ui_sso_register_email).performTextInput("new-at-example")
        // The invalid-address message is expected straight after typing, before anything is
        // submitted.
        field(R.string.ui_sso_register_email_invalid).assertExists()
        field(R.string.ui_sso_register_email).performTextReplacement("new@example.com")
        field(R.string.ui_sso_register_password).performTextInput("pw")
        field(R.string.ui_sso_register_username).performTextInput("newuser")
        // The button is disabled here although all three text fields are filled. performScrollTo
        // brings it into view first.
        field(R.string.ui_sso_register_create_account).performScrollTo().assertIsNotEnabled()
        // The first checkbox accepts the terms; without it the account can't be created.
        compose.onAllNodes(isToggleable())[0].performScrollTo().performClick()
        field(R.string.ui_sso_register_create_account).assertIsEnabled().performClick()

        compose.waitUntil("the verify page shown", WAIT_MILLIS) { compose.onAllNodesWithTag("register_verify").fetchSemanticsNodes().isNotEmpty() }
        // The verification mail is recorded as "verify" followed by the address.
        assertTrue("verify new@example.com" in standIn.sentEmails)
        // The code is typed into the field labelled with the second-factor code header.
        field(R.string.ui_sso_mfa_code_header).performTextInput("000000")
        compose.onNodeWithTag("register_verify").performClick()

        val user = main.finish()
        assertEquals("newuser", user.username)
        // single throws unless exactly one stored account has this username.
        assertTrue(standIn.accounts.single { it.username == "newuser" }.verified)
    }

    @Test
    fun createAccountCanBeRetriedAfterAServerError() {
        SignInHost(compose)
        compose.onNodeWithTag("sign_in_create_account").performClick()
        field(R.string.ui_sso_register_email).performTextInput("new@example.com")
        field(R.string.ui_sso_register_password).performTextInput("pw")
        field(R.string.ui_sso_register_username).performTextInput("newuser")
        compose.onAllNodes(isToggleable())[0].performScrollTo().performClick()
        // The failure is armed after the form is filled, just before the create click.
        standIn.registerFailure = 500
        field(R.string.ui_sso_register_create_account).performScrollTo().performClick()

        compose.waitUntil("the error shown", WAIT_MILLIS) { compose.onAllNodesWithText(context.getString(R.string.ui_sso_error_unknown)).fetchSemanticsNodes().isNotEmpty() }
        // After the error the button is expected to be enabled again. The second click should then
        // reach the verify page, so the failure must not persist.
        field(R.string.ui_sso_register_create_account).assertIsEnabled().performClick()
        compose.waitUntil("the verify page shown", WAIT_MILLIS) { compose.onAllNodesWithTag("register_verify").fetchSemanticsNodes().isNotEmpty() }
    }
}
