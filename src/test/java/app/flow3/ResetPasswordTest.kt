package app.flow3

import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import app.devicesetup.WAIT_MILLIS
import com.ui.core.ui.sso.R
import com.ui.unifi.play.SignInHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.sso.SsoStandIn

/** A5 from the program's start: the sign-in host's forgot-password link sends the reset mail, and again on resend. */
@RunWith(RobolectricTestRunner::class)
class ResetPasswordTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val standIn = SsoStandIn().start()
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun stop() = standIn.close()

    /**
     * The texts come from the SSO library's R, resolved in the application context.
     */
    private fun text(id: Int) = context.getString(id)

    /**
     * Fetching all matching nodes returns empty instead of failing, so this check can sit inside
     * waitUntil.
     */
    private fun shown(id: Int) = compose.onAllNodesWithText(text(id)).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun resetMailGoesToTheAccountAfterAMalformedAddressIsRefused() {
        SignInHost(compose)
        compose.onNodeWithTag("sign_in_forgot_password").performClick()

        compose.onNodeWithTag("reset_password_email").performTextInput("user-at-example")
        compose.onNodeWithText(text(R.string.ui_sso_reset_password_button_send_reset_email)).performClick()
        compose.onNodeWithText(text(R.string.ui_sso_register_email_invalid)).assertExists()
        assertEquals(emptyList<String>(), standIn.sentEmails)

        // The text is replaced rather than appended to, so the field holds only the valid address.
        compose.onNodeWithTag("reset_password_email").performTextReplacement("user@example.com")
        compose.onNodeWithText(text(R.string.ui_sso_reset_password_button_send_reset_email)).performClick()
        compose.waitUntil("the reset email sent page shown", WAIT_MILLIS) { shown(R.string.ui_sso_reset_password_title_reset_email_sent) }
        assertEquals(listOf("reset user@example.com"), standIn.sentEmails)

        compose.onNodeWithText(text(R.string.ui_sso_reset_password_button_not_received)).performClick()
        compose.onNodeWithTag("reset_password_resend").performClick()
        // Only the count is checked here: the resend must add a second recorded mail.
        compose.waitUntil("a second reset email sent", WAIT_MILLIS) { standIn.sentEmails.size == 2 }
    }
}
