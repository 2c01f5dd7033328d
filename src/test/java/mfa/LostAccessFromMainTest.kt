/*
 * Drives the sign-in UI under Robolectric into the second-factor step and opens the lost-access
 * prompt from the other-method picker. It cancels the prompt, reopens it and chooses to create an
 * account, then expects the register form. JUnit builds a new instance per test, so each test gets
 * its own started standIn, closed afterwards.
 */
package mfa

import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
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

/** A6 from the program's start: the lost-access prompt of the second-factor picker; cancel goes back, create account opens the register form. */
@RunWith(RobolectricTestRunner::class)
class LostAccessFromMainTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val standIn = SsoStandIn().start()

    @After
    fun stop() = standIn.close()

    @Test
    fun lostAccessPromptGoesBackOrToCreatingAnAccount() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val main = SignInHost(compose)
        main.signIn("mfa@example.com", "secret")
        // waitUntil polls until a node tagged mfa_other_method exists, failing after WAIT_MILLIS.
        // Clicking earlier would find nothing.
        compose.waitUntil("the other-method link shown", WAIT_MILLIS) { compose.onAllNodesWithTag("mfa_other_method").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("mfa_other_method").performClick()
        compose.onNodeWithTag("mfa_lost_access").performClick()

        compose.onNodeWithText(context.getString(R.string.ui_sso_mfa_lost_access_text)).assertExists()
        compose.onNodeWithText(context.getString(R.string.ui_sso_mfa_lost_access_btn_cancel)).performClick()
        // This click only succeeds if cancel returned to the picker that holds the lost-access
        // tag.
        compose.onNodeWithTag("mfa_lost_access").performClick()
        compose.onNodeWithText(context.getString(R.string.ui_sso_mfa_lost_access_btn_create_account)).performClick()

        compose.onNodeWithText(context.getString(R.string.ui_sso_register_email)).assertExists()
        // Cutting each request at its first '{' drops any JSON body. A list holding only the login
        // means these screens sent nothing.
        assertEquals(listOf("POST login "), standIn.requests.map { it.substringBefore('{') })
    }
}
