package mfa

import android.app.Activity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import com.ui.core.ui.sso.R
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.sso.AuthResponse
import app.sso.SsoLauncher
import com.ui.core.ui.sso.SSOAccountActivity
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.sso.SsoStandIn

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MfaCodeTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val standIn = SsoStandIn().start()

    @After
    fun stop() = standIn.close()

    @Test
    fun wrongCodeIsRefusedThenTheRightOneSignsIn() {
        val scenario = ActivityScenario.launchActivityForResult<SSOAccountActivity>(
            SsoLauncher.createLoginIntent(ApplicationProvider.getApplicationContext())
        )
        compose.onNodeWithTag("sign_in_email").performTextInput("mfa@example.com")
        compose.onNodeWithTag("sign_in_password").performTextInput("secret")
        compose.onNodeWithTag("sign_in_button").performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithTag("mfa_code").fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithTag("mfa_code").performTextInput("111111")
        compose.onNodeWithTag("mfa_verify").performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithTag("mfa_error").fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithTag("mfa_code").performTextReplacement("123456")
        compose.onNodeWithTag("mfa_verify").performClick()
        var finished = false
        compose.waitUntil(5_000) { scenario.onActivity { finished = it.isFinishing }; finished }

        assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
        val response = Json.decodeFromString(AuthResponse.serializer(), scenario.result.resultData.getStringExtra("auth_response")!!)
        assertEquals("mfauser", response.user.username)
        assertEquals(2, standIn.requests.count { it.startsWith("POST login/2fa ") })
    }

    @Test
    fun lostAccessPromptOpensFromThePickerAndCancelGoesBack() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        ActivityScenario.launch<SSOAccountActivity>(SsoLauncher.createLoginIntent(context))
        compose.onNodeWithTag("sign_in_email").performTextInput("mfa@example.com")
        compose.onNodeWithTag("sign_in_password").performTextInput("secret")
        compose.onNodeWithTag("sign_in_button").performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithTag("mfa_other_method").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("mfa_other_method").performClick()
        compose.onNodeWithTag("mfa_lost_access").performClick()

        compose.onNodeWithText(context.getString(R.string.ui_sso_mfa_lost_access_text)).assertExists()
        compose.onNodeWithText(context.getString(R.string.ui_sso_mfa_lost_access_btn_cancel)).performClick()
        compose.onNodeWithTag("mfa_lost_access").assertExists()
    }
}
