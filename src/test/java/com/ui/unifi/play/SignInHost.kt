/*
 * Opens MainActivity and makes its shared sso view model emit a sign-in request. The intent
 * MainActivity then starts for a result is launched as a real SSOAccountActivity scenario. signIn
 * fills in and submits that host's fields. finish waits for the host to finish, hands the host's
 * result back to MainActivity through the shadow, and waits for the cached user. The constructor
 * must complete before signIn, and finish follows a signIn that succeeds.
 */
package com.ui.unifi.play

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ActivityScenario
import app.devicesetup.WAIT_MILLIS
import com.ui.core.ui.sso.SSOAccountActivity
import com.ui.unifi.play.model.repository.sso.data.SsoUserData
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import stubs.keystore.FakeAndroidKeyStore

/**
 * MainActivity with its sign-in host open, the way a screen asking for sign-in opens it
 * (WifiSsidCollector: true launches MainActivity's sign-in launcher).
 */
class SignInHost(private val compose: ComposeTestRule) {
    lateinit var activity: MainActivity
    private val request: Intent
    val host: ActivityScenario<SSOAccountActivity>

    init {
        FakeAndroidKeyStore.install()
        // onActivity runs its block before returning, so activity is set by the time the next line
        // uses it.
        ActivityScenario.launch(MainActivity::class.java).onActivity { activity = it }
        activity.ssoSharedViewModel.run { viewModelScope.launch { eventFlow.emit(true) } }
        // Robolectric only records the activity started for a result. The host is launched by hand
        // below from the recorded intent.
        compose.waitUntil("the sign-in host started", WAIT_MILLIS) { shadowOf(activity).peekNextStartedActivityForResult() != null }
        request = shadowOf(activity).nextStartedActivityForResult.intent
        host = ActivityScenario.launchActivityForResult(request)
    }

    fun signIn(email: String, password: String) {
        compose.onNodeWithTag("sign_in_email").performTextInput(email)
        compose.onNodeWithTag("sign_in_password").performTextInput(password)
        compose.onNodeWithTag("sign_in_button").performClick()
    }

    /** Waits for the host to finish, hands its result to MainActivity and returns the user the app then holds. */
    fun finish(): SsoUserData {
        var finished = false
        // The host is polled through onActivity until it reports isFinishing, since its result is
        // read only after that.
        compose.waitUntil("the sign-in host finishing", WAIT_MILLIS) { host.onActivity { finished = it.isFinishing }; finished }
        assertEquals(Activity.RESULT_OK, host.result.resultCode)
        // The same request intent is passed back so that MainActivity's launcher matches the
        // result to its own call.
        shadowOf(activity).receiveResult(request, host.result.resultCode, host.result.resultData)
        compose.waitUntil("the signed-in user cached", WAIT_MILLIS) { activity.ssoSharedViewModel.ssoRepository.getCachedUser() != null }
        return activity.ssoSharedViewModel.ssoRepository.getCachedUser()!!
    }
}
