package app.sso3

import app.config.ComponentAdapter
import app.logging.AppLogger
import com.ui.unifi.play.model.repository.console.ConsoleRepository
import com.ui.unifi.play.model.repository.sso.ISsoRepository
import com.ui.unifi.play.model.repository.sso.data.Account
import com.ui.unifi.play.model.repository.sso.data.AuthTokenSource
import com.ui.unifi.play.model.repository.sso.data.UiAuthData
import com.ui.unifi.play.model.repository.sso.data.UiAuthType
import com.ui.unifi.play.model.repository.sso.data.UiCookieAuthData
import com.ui.unifi.play.model.repository.sso.data.UiPKCEAuthData
import java.util.UUID

/**
 * Decides whether a usable SSO session exists by checking the stored sign-in first, then falling
 * back to stored per-account auth data, which it copies into the repository when found.
 */
class SsoAccountChecker(
    private val ssoRepository: ISsoRepository,
    private val consoleRepository: ConsoleRepository,
    private val userSource: ComponentAdapter,
    private val sessionChecker: ComponentAdapter
) {

    /**
     * Calls signOut(false) on sessionChecker and returns its result; refreshSsoStatus and
     * clearConsoleCache call it to drop the current session.
     */
    suspend fun isUserSignedIn() = sessionChecker.signOut(false)

    /**
     * Returns null for an empty list or when no account has usable auth.
     */
    suspend fun findValidAccountAuth(accounts: List<Account>): Pair<Account, UiAuthData>? {
        var validAuthCandidate: Pair<Account, UiAuthData>? = null
        // Each loop overwrites the candidate, so the last usable account wins: with A holding
        // fresh PKCE and B a fresh cookie, B is returned.
        accounts.forEach { account ->
            val uuid = account.uuid
            var authData =
                ssoRepository.getAuth(
                    uuid,
                    UiAuthType.UBIC_PKCE
                )
            // Per account, a fresh PKCE auth takes priority; a missing, expired or non-PKCE result
            // falls back to the UBIC cookie lookup below.
            if (authData != null) {
                val validExpired = authData is UiPKCEAuthData
                        && !authData.hasExpired()
                AppLogger.debug("getValidAccountAndAuth - Auth type for UBIC_PKCE")
                if (!validExpired) {
                    authData = null
                }
            }
            if (authData == null) {
                authData =
                    ssoRepository.getAuth(
                        uuid,
                        UiAuthType.UBIC
                    )

                // The UBIC result counts only if it is an unexpired cookie auth; otherwise this
                // account contributes nothing.
                if (authData != null) {
                    val validExpired = authData is UiCookieAuthData
                            && !authData.hasExpired()
                    AppLogger.debug("getValidAccountAndAuth - Auth type for UBIC")
                    if (!validExpired) {
                        authData = null
                    }
                }
            }

            if (authData != null) {
                validAuthCandidate = Pair(account, authData)
            }
        }
        return validAuthCandidate
    }

    suspend fun refreshSsoStatus(uuid: UUID?): Boolean {
        val isUuidSpecified = uuid != null
        // A non-null uuid narrows the accounts to that one; null keeps all accounts.
        val accounts = ssoRepository.getAccounts().let {
            uuid?.let { ttUuid ->
                it.filter { it.uuid == ttUuid }
            } ?: it
        }
        if (accounts.isEmpty()) {
            clearConsoleCache()
            AppLogger.debug(
                "There are no account in AccountManager!!! Target uuid specified? $isUuidSpecified"
            )
            return false
        }
        // A fresh cookie for the signed-in user's account returns true early; an expired or
        // non-cookie auth falls through to the full search below.
        if (ssoRepository.hasSignIn()) {
            val cachedUser = ssoRepository.getCachedUser() ?: run {
                AppLogger.debug("User had signed in before but cannot get SsoUserData")
                return false
            }
            // Cached user uuid is a string, so account uuids are compared through toString.
            val cachedAccount = accounts.find {
                it.uuid.toString() == cachedUser.uuid
            } ?: run {
                AppLogger.debug("Cannot match account in AccountManager")
                // sign out transparently
                isUserSignedIn()
                return false
            }

            val auth = ssoRepository.getAuth(cachedAccount.uuid)
            if (auth is UiCookieAuthData && !auth.hasExpired()) {
                return true
            }
        }
        AppLogger.debug(
            "Account in Ucore doesn't exist in AccountManager, "
                    + "target uuid specified: $isUuidSpecified"
        )
        // The console cache is cleared before searching, so it is dropped even when no valid
        // account is found.
        clearConsoleCache()
        val (account, auth) =
            findValidAccountAuth(accounts)
                ?: run {
                    AppLogger.debug("There is no valid account!")
                    return false
                }
        // A candidate flagged by isInvalidExpired returns false before any token is written.
        if (auth.isInvalidExpired()) {
            AppLogger.debug("Auth expiresAt is null")
            return false
        }

        // The chosen token is stored as OAuth and as the UBIC cookie for that account, both tagged
        // as coming from AccountManager.
        ssoRepository.updateOauth(
            auth.token,
            AuthTokenSource.AccountManager
        )
        ssoRepository.updateUbicCookie(
            account.uuid.toString(),
            auth,
            AuthTokenSource.AccountManager
        )
        // A failed cast, a thrown error or a null user all end in the same branch, which clears
        // the console cache but still returns true because the tokens were already stored.
        return runCatching {
            (userSource.repository as ISsoRepository).getUser(true)
        }.mapCatching {
            if (it == null) {
                throw NullPointerException("Sso user data is null")
            }
        }.map { true }.getOrElse {
            clearConsoleCache()
            AppLogger.warn(
                "It's weird situation, cannot get sso user data from ucore. " +
                        "error msg = ${it.message}"
            )
            true
        }
    }

    /**
     * Signs out before clearing the console's cached data.
     */
    suspend fun clearConsoleCache() {
        isUserSignedIn()
        consoleRepository.clearCachedDataOfConsole(true)
    }
}
