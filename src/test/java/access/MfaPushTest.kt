package access

import android.app.Activity
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.sso.AuthResponse
import app.sso.SsoConfigHolder
import app.sso.SsoLauncher
import com.ui.core.ui.sso.SSOAccountActivity
import android.os.Looper
import java.time.Duration
import kotlinx.serialization.json.Json
import org.robolectric.Shadows.shadowOf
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
class MfaPushTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val standIn = SsoStandIn().start()

    @After
    fun stop() = standIn.close()

    private fun shown(tag: String) = compose.onAllNodesWithTag(tag).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun deniedPushShowsDeniedThenAnApprovalSignsIn() {
        SsoConfigHolder.pollIntervalMillis = 100
        val scenario = ActivityScenario.launchActivityForResult<SSOAccountActivity>(
            SsoLauncher.createLoginIntent(ApplicationProvider.getApplicationContext())
        )
        compose.onNodeWithTag("sign_in_email").performTextInput("mfa@example.com")
        compose.onNodeWithTag("sign_in_password").performTextInput("secret")
        compose.onNodeWithTag("sign_in_button").performClick()
        compose.waitUntil(5_000) { shown("mfa_other_method") }
        compose.onNodeWithTag("mfa_other_method").performClick()
        compose.onNodeWithTag("mfa_method_push-1").performClick()
        compose.waitUntil(5_000) { shown("mfa_push_waiting") }
        compose.waitUntil(5_000) { standIn.requests.any { it.startsWith("POST login/2fa/push ") } }

        standIn.pushAnswer = false
        compose.waitUntil(5_000) { shown("mfa_push_denied") }

        standIn.pushAnswer = null
        // The resend button comes back when its 30 s countdown ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        compose.onNodeWithTag("mfa_push_resend").assertIsEnabled().performClick()
        compose.waitUntil(5_000) { shown("mfa_push_waiting") }
        standIn.pushAnswer = true
        var finished = false
        compose.waitUntil(10_000) { scenario.onActivity { finished = it.isFinishing }; finished }
        assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
        val response = Json.decodeFromString(AuthResponse.serializer(), scenario.result.resultData.getStringExtra("auth_response")!!)
        assertEquals("mfauser", response.user.username)
        assertEquals(2, standIn.requests.count { it.startsWith("POST login/2fa/push ") })
    }
}
