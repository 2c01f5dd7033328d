package register

import android.app.Activity
import android.content.Context
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.sso.AuthResponse
import app.sso.SsoLauncher
import com.ui.core.ui.sso.R
import com.ui.core.ui.sso.SSOAccountActivity
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.sso.SsoStandIn

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RegisterTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val standIn = SsoStandIn().start()
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun stop() = standIn.close()

    private fun field(id: Int) = compose.onNodeWithText(context.getString(id))

    @Test
    fun newAccountIsCreatedAndVerifiedAfterAMalformedEmailIsRefused() {
        val scenario = ActivityScenario.launchActivityForResult<SSOAccountActivity>(SsoLauncher.createLoginIntent(context))
        compose.onNodeWithTag("sign_in_create_account").performClick()

        field(R.string.ui_sso_register_email).performTextInput("new-at-example")
        field(R.string.ui_sso_register_email_invalid).assertExists()
        field(R.string.ui_sso_register_email).performTextReplacement("new@example.com")
        field(R.string.ui_sso_register_password).performTextInput("pw")
        field(R.string.ui_sso_register_username).performTextInput("newuser")
        val create = field(R.string.ui_sso_register_create_account)
        create.performScrollTo().assertIsNotEnabled()
        // The first checkbox accepts the terms; without it the account can't be created.
        compose.onAllNodes(isToggleable())[0].performScrollTo().performClick()
        field(R.string.ui_sso_register_create_account).assertIsEnabled().performClick()

        compose.waitUntil(5_000) { compose.onAllNodesWithTag("register_verify").fetchSemanticsNodes().isNotEmpty() }
        assertTrue("verify new@example.com" in standIn.sentEmails)
        field(R.string.ui_sso_mfa_code_header).performTextInput("000000")
        compose.onNodeWithTag("register_verify").performClick()

        var finished = false
        compose.waitUntil(5_000) { scenario.onActivity { finished = it.isFinishing }; finished }
        assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
        val response = Json.decodeFromString(AuthResponse.serializer(), scenario.result.resultData.getStringExtra("auth_response")!!)
        assertEquals("newuser", response.user.username)
        assertTrue(response.user.isVerified)
    }
}
