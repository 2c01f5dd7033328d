package com.ui.unifi.play

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performTextClearance
import app.account.AccountApiClient
import app.devicesetup.WAIT_MILLIS
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.console.ConsoleStandIn
import stubs.sso.SsoStandIn

/** A1 from the program's start: MainActivity's sign-in launcher opens the sign-in host, and its result signs the app in. */
@RunWith(RobolectricTestRunner::class)
class SignInFromMainTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val standIn = SsoStandIn().start()
    private val console = ConsoleStandIn().start()

    @After
    fun stop() {
        standIn.close()
        console.close()
    }

    private fun error() = compose.onAllNodesWithTag("sign_in_error").fetchSemanticsNodes().isNotEmpty()

    @Test
    fun signInFromTheLauncherLoadsTheUserIntoTheApp() {
        val main = SignInHost(compose)
        // An empty password is refused without asking the service, a wrong one by the service.
        main.signIn("user@example.com", "")
        assertTrue(error() && standIn.requests.isEmpty())
        compose.onNodeWithTag("sign_in_email").performTextClearance()
        main.signIn("user@example.com", "wrong")
        compose.waitUntil("the wrong password refused by the service", WAIT_MILLIS) { standIn.requests.size == 1 && error() }
        compose.onNodeWithTag("sign_in_email").performTextClearance()
        compose.onNodeWithTag("sign_in_password").performTextClearance()
        main.signIn("user@example.com", "secret")

        val user = main.finish()
        assertEquals("user@example.com", user.email)
        val store = AccountApiClient(main.activity)
        assertEquals(listOf("user"), store.load().map { it.username })
        assertNotNull(store.getAuth(UUID.fromString(user.uuid), "ubic"))
        // B2: once signed in, the app fetches the account's consoles to select from.
        compose.waitUntil("the console list fetched", WAIT_MILLIS) { "GET /cloud/api/devices" in console.requests }
    }
}
