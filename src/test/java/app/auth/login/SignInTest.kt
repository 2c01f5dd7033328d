package app.auth.login

import android.app.Activity
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.account.AccountApiClient
import app.sso.AuthResponse
import app.sso.SsoLauncher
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
class SignInTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val standIn = SsoStandIn().start()

    @After
    fun stop() = standIn.close()

    private fun launch(): ActivityScenario<SSOAccountActivity> =
        ActivityScenario.launchActivityForResult(SsoLauncher.createLoginIntent(ApplicationProvider.getApplicationContext()))

    private fun signIn(email: String, password: String) {
        compose.onNodeWithTag("sign_in_email").performTextInput(email)
        compose.onNodeWithTag("sign_in_password").performTextInput(password)
        compose.onNodeWithTag("sign_in_button").performClick()
    }

    @Test
    fun signInHandsTheAccountBackAndStoresIt() {
        val scenario = launch()
        signIn("user@example.com", "secret")
        var finished = false
        compose.waitUntil(10_000) { scenario.onActivity { finished = it.isFinishing }; finished }

        assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
        val response = Json.decodeFromString(AuthResponse.serializer(), scenario.result.resultData.getStringExtra("auth_response")!!)
        assertEquals("user@example.com", response.user.email)
        assertTrue(standIn.requests.any { it.startsWith("POST login ") })
        val stored = AccountApiClient(ApplicationProvider.getApplicationContext()).load()
        assertEquals(listOf("user"), stored.map { it.username })
    }

    @Test
    fun emptyPasswordIsRefusedWithoutAskingTheService() {
        launch()
        signIn("user@example.com", "")
        compose.onNodeWithTag("sign_in_error").assertIsDisplayed()
        assertTrue(standIn.requests.isEmpty())
    }

    @Test
    fun wrongPasswordShowsTheServiceRefusal() {
        launch()
        signIn("user@example.com", "wrong")
        compose.waitUntil(5_000) { compose.onAllNodesWithTag("sign_in_error").fetchSemanticsNodes().isNotEmpty() }
        assertEquals(1, standIn.requests.count { it.startsWith("POST login ") })
    }
}
