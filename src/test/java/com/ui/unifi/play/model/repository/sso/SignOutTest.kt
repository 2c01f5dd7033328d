package com.ui.unifi.play.model.repository.sso

import androidx.test.core.app.ApplicationProvider
import app.account.AccountApiClient
import app.account.model.AccountInfo
import app.auth.model.CookieAuthResult
import app.config.ComponentAdapter
import app.remote.EncryptedStorage
import app.remote.UcoreProvider
import com.ui.unifi.core.base.UniFiCore
import com.ui.unifi.play.PlayApplication
import com.ui.unifi.play.model.repository.sso.datasource.SsoLocalDataSource
import com.ui.unifi.play.model.repository.sso.datasource.SsoRemoteDataSource
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.keystore.FakeAndroidKeyStore
import stubs.sso.SsoStandIn

/** A7: signing out with the account data cleared ends the session and deletes the stored account. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PlayApplication::class)
class SignOutTest {
    @Test
    fun signOutClearingDataEndsTheSessionAndDeletesTheAccount() = SsoStandIn().start().use { standIn ->
        FakeAndroidKeyStore.install()
        val app = ApplicationProvider.getApplicationContext<PlayApplication>()
        val storage = EncryptedStorage(app)
        UcoreProvider.ucore = UniFiCore(storage)
        val user = UcoreProvider.ucore.getSsoClient().signIn("user@example.com", "secret").blockingGet()
        // what the sign-in host keeps of it
        val store = AccountApiClient(app)
        store.updateAccount(AccountInfo(UUID.fromString(user.uuid), user.email, user.username, null))
        store.addAuth(UUID.fromString(user.uuid), CookieAuthResult(UcoreProvider.ucore.getSsoClient().sessionCookie!!, null))
        val repository = SsoRepository(SsoRemoteDataSource(), SsoLocalDataSource(app, storage))

        val result = runBlocking { ComponentAdapter(repository).signOut(shouldClearData = true) }

        assertTrue(result.isSuccess)
        assertTrue(standIn.requests.any { it.startsWith("POST logout") })
        assertNull(repository.getCachedUser())
        assertEquals(emptyList<AccountInfo>(), store.load())
    }
}
