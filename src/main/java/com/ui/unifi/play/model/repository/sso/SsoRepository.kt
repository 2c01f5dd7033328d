/*
 * Bridges sign-on state between a remote and a local data source, mapping raw records to app
 * models with toAppData/toRawData. Auth data is turned into a cookie header string, which is then
 * sent to the Ucore or AccountManager store depending on AuthTokenSource. getUser keeps the
 * profile fields from the last refresh in memory and merges them over the remote source's cached
 * user. userMutex guards both the write and the merge. signOut calls the remote source first and
 * deletes the local account only when that call succeeds.
 */
package com.ui.unifi.play.model.repository.sso

import com.ui.unifi.core.sso.models.SsoUser
import com.ui.unifi.play.model.repository.sso.data.Account
import com.ui.unifi.play.model.repository.sso.data.AccountApiState
import com.ui.unifi.play.model.repository.sso.data.AuthTokenSource
import com.ui.unifi.play.model.repository.sso.data.SsoUserData
import com.ui.unifi.play.model.repository.sso.data.UiAuthData
import com.ui.unifi.play.model.repository.sso.data.UiAuthType
import com.ui.unifi.play.model.repository.sso.data.UiCookieAuthData
import com.ui.unifi.play.model.repository.sso.data.UiPKCEAuthData
import com.ui.unifi.play.model.repository.sso.data.toAppData
import com.ui.unifi.play.model.repository.sso.data.toRawData
import com.ui.unifi.play.model.repository.sso.datasource.ISsoLocalDataSource
import com.ui.unifi.play.model.repository.sso.datasource.ISsoRemoteDataSource
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.AppLogger

class SsoRepository(
    private val ssoRemoteDataSource: ISsoRemoteDataSource,
    private val ssoLocalDataSource: ISsoLocalDataSource,
) : ISsoRepository {
    /**
     * Set only by getUser(refresh = true) and read under userMutex; while it is null, getUser
     * returns null picture and name fields.
     */
    private var ssoUser: SsoUserData? = null

    override fun updateSsoUser(ssoUserData: SsoUserData) {
        ssoRemoteDataSource.updateSsoUser(ssoUserData.toRawData())
    }

    /**
     * Created on first use; formats the cookie expiry in GMT with English day and month names,
     * e.g. "Tue, 05 Mar 2024 10:00:00 GMT".
     */
    private val formatter: SimpleDateFormat by lazy {
        SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.ENGLISH).apply {
            timeZone = TimeZone.getTimeZone("GMT")
        }
    }

    override suspend fun updateUbicCookie(id: String, uiAuthData: UiAuthData, authTokenSource: AuthTokenSource) {
        val expDate = Calendar.getInstance().apply { timeInMillis = uiAuthData.expiresAt }
        val sessionToken = buildString {
            append("""UBIC_AUTH="""")
            append(uiAuthData.token)
            append(""""; """)
            append("""Domain=.vendor.example; """)
            append("""expires=""")
            append(formatter.format(expDate.time))
            append("""; HttpOnly; """)
            append("""Max-Age=""")
            // Remaining lifetime in whole seconds, truncated: an expiresAt 90,500 ms ahead gives
            // 90, and one already past gives a negative value.
            append((uiAuthData.expiresAt - System.currentTimeMillis()) / 1000)
            append("""; """)
            append("""Path=/; Secure""")
            // Only PKCE data adds an attribute after Secure, carrying its code verifier; cookie
            // data leaves the string ending at Secure.
            when (uiAuthData) {
                is UiCookieAuthData -> {
                    // don't do anything right now
                }
                is UiPKCEAuthData -> {
                    append("""; """)
                    append("""X-UI-CODE-VERIFIER=""")
                    append(uiAuthData.codeVerifier)
                }
            }
        }
        // The string overload decides which local store receives the cookie.
        updateUbicCookie(id, sessionToken, authTokenSource)
    }

    override suspend fun updateUbicCookie(id: String, sessionToken: String, authTokenSource: AuthTokenSource) {
        when (authTokenSource) {
            AuthTokenSource.Ucore -> ssoLocalDataSource.updateUbicCookieToUcore(id, sessionToken)
            AuthTokenSource.AccountManager -> ssoLocalDataSource.updateUbicCookieToAccountManager(id, sessionToken)
        }
    }

    /**
     * Only the Ucore source persists the OAuth token; for AccountManager the token is dropped.
     */
    override suspend fun updateOauth(token: String, authTokenSource: AuthTokenSource) {
        when (authTokenSource) {
            AuthTokenSource.Ucore -> ssoLocalDataSource.updateOauth(token)
            AuthTokenSource.AccountManager -> {
                // noop
            }
        }
    }

    override fun checkCredentials(): Boolean {
        return ssoRemoteDataSource.checkCredentials()
    }

    override suspend fun getAccountApiState(): AccountApiState {
        return ssoLocalDataSource.getAccountApiState().toAppData()
    }

    override suspend fun getAccounts(): List<Account> {
        // Takes the first emission of the accounts flow as a one-off snapshot, suspending until it
        // arrives.
        return ssoLocalDataSource.getAllAccount().first().map { it.toAppData() }
    }

    override suspend fun getAuth(uuid: UUID, type: UiAuthType): UiAuthData? {
        return ssoLocalDataSource.getAuth(uuid, type.toRawData())?.toAppData()
    }

    override fun getCachedUser(): SsoUserData? {
        return ssoRemoteDataSource.getCachedUser()?.toAppData()
    }

    private val userMutex = Mutex()

    override suspend fun getUser(refresh: Boolean): SsoUserData? {
        if (refresh) {
            // A failed remote fetch throws here, leaving ssoUser and the remote cache unchanged.
            ssoRemoteDataSource.getUser().getOrThrow().run {
                userMutex.withLock {
                    ssoUser = this.toAppData()
                    ssoRemoteDataSource.updateSsoUser(this)
                }
            }
        }

        // profile fields come from the last refreshed user
        return userMutex.withLock {
            // Identity comes from the remote cached user and the profile fields from ssoUser; with
            // no cached user the result is null even after a refresh.
            ssoRemoteDataSource.getCachedUser()?.toAppData()?.copy(
                picture = ssoUser?.picture,
                firstName = ssoUser?.firstName,
                lastName = ssoUser?.lastName
            )
        }
    }

    override suspend fun hasSignIn(): Boolean {
        return ssoRemoteDataSource.hasSignIn()
    }

    override suspend fun listenAuthenticatedChange(): Flow<UUID> {
        return ssoLocalDataSource.listenAuthenticatedChange()
    }

    override suspend fun signOut(clearAccountInfo: Boolean): Result<Unit> {
        AppLogger.d("SignOut clearAccountInfo=$clearAccountInfo")
        // Read before the remote sign-out, so the account deleted is the one cached when signOut
        // began.
        val user = getCachedUser()
        val signOutSSO = ssoRemoteDataSource.signOut()
        when {
            signOutSSO.isFailure -> {
                // noop
            }
            // Deletion needs a successful sign-out, clearAccountInfo true and a non-null uuid;
            // UUID.fromString throws on a malformed uuid string.
            clearAccountInfo && user != null -> {
                user.uuid?.let { uuid ->
                    ssoLocalDataSource.deleteAccount(UUID.fromString(uuid))
                }
            }
        }
        // The remote result is returned unchanged, whether or not a local account was deleted.
        return signOutSSO
    }
}
