package com.ui.unifi.play.model.repository.sso

import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import app.account.AccountApiClient
import app.devicesetup.WAIT_MILLIS
import com.ui.sso.api.Action
import com.ui.sso.api.InvalidateTokenRequest
import com.ui.unifi.play.SignInHost
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubs.sso.SsoStandIn

/**
 * A7 from the program's start, where the code offers it: when the account store drops the signed-in
 * account's cookie (another of the vendor's apps signs it out through the account API), the app
 * signs out of the service and deletes the account from the store.
 */
@RunWith(RobolectricTestRunner::class)
class SignOutTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val standIn = SsoStandIn().start()

    @After
    fun stop() = standIn.close()

    @Test
    fun droppedCookieSignsOutAndDeletesTheAccount() {
        val main = SignInHost(compose)
        main.signIn("user@example.com", "secret")
        val user = main.finish()
        val store = AccountApiClient(main.activity)

        val request = InvalidateTokenRequest(user.uuid, "ubic")
        main.activity.contentResolver.call(Uri.parse(store.providerUri), Action.INVALIDATE_AUTH_TOKEN.id, null, AccountApiClient.createExtras(store, request))

        // The store's announcement reaches the app on the main looper.
        compose.waitUntil("logout sent", WAIT_MILLIS) { ShadowLooper.idleMainLooper(); standIn.requests.any { it.startsWith("POST logout") } }
        // the account is deleted from the store
        compose.waitUntil("the account gone from the store", WAIT_MILLIS) { ShadowLooper.idleMainLooper(); store.load().isEmpty() }
    }
}
