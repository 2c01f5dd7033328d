package com.ui.unifi.play

import android.app.Activity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ActivityScenario
import com.ui.core.ui.sso.SSOAccountActivity
import com.ui.unifi.play.model.repository.sso.data.SsoUserData
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.keystore.FakeAndroidKeyStore
import stubs.sso.SsoStandIn

/** A1 from the program's start: MainActivity's sign-in launcher opens the sign-in host, and its result signs the app in. */
@RunWith(RobolectricTestRunner::class)
class SignInFromMainTest {
    init {
        FakeAndroidKeyStore.install()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val standIn = SsoStandIn().start()

    @After
    fun stop() = standIn.close()

    @Test
    fun signInFromTheLauncherLoadsTheUserIntoTheApp() {
        val main = ActivityScenario.launch(MainActivity::class.java)
        lateinit var activity: MainActivity
        main.onActivity { activity = it }
        // what a screen asking for sign-in sends (WifiSsidCollector: true launches sign-in)
        activity.ssoSharedViewModel.run { viewModelScope.launch { eventFlow.emit(true) } }
        compose.waitUntil(5_000) { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val request = shadowOf(activity).nextStartedActivityForResult
        val host = ActivityScenario.launchActivityForResult<SSOAccountActivity>(request.intent)

        compose.onNodeWithTag("sign_in_email").performTextInput("user@example.com")
        compose.onNodeWithTag("sign_in_password").performTextInput("secret")
        compose.onNodeWithTag("sign_in_button").performClick()
        var finished = false
        compose.waitUntil(10_000) { host.onActivity { finished = it.isFinishing }; finished }
        assertEquals(Activity.RESULT_OK, host.result.resultCode)
        shadowOf(activity).receiveResult(request.intent, host.result.resultCode, host.result.resultData)

        compose.waitUntil(10_000) { activity.ssoSharedViewModel.loginState.value != null }
        assertEquals("user@example.com", (activity.ssoSharedViewModel.loginState.value as SsoUserData).email)
    }
}
