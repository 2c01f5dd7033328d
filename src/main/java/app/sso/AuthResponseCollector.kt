/*
 * Takes the result of a finished SSO flow and records it through an account api client. It parses
 * the user id, stores the account info, adds one cookie or PKCE auth built from the parsed cookie,
 * and finally adds a password auth when the session storage holds one. Bad ids or cookie formats
 * are rethrown as InvalidData. The view model's session must already exist, since requireSession
 * throws otherwise.
 */
package app.sso

import app.account.AccountApiClient
import app.account.model.AccountInfo
import app.auth.model.Auth
import app.auth.model.CookieAuthResult
import app.auth.model.PasswordAuthResult
import app.auth.model.PkceAuthRequest
import app.auth.model.PkceAuthResult
import app.auth.model.AuthCookies
import com.ui.core.ui.sso.SSOAccountVM.AccountCreationError.InvalidData
import com.ui.sso.auth.CookieAuthError
import java.util.UUID

/**
 * Stores the user and the auth data of a successful SSO flow in the account api.
 */
class AuthResponseCollector(
    private val response: AuthResponse,
    private val viewModel: SsoViewModel
) : suspend (AccountApiClient) -> Unit {

    override suspend fun invoke(accountApi: AccountApiClient) {
        // A malformed uuid string makes fromString throw IllegalArgumentException, which is
        // wrapped in InvalidData; at this point nothing has been written to the account api.
        val userId = try {
            UUID.fromString(response.user.uuid)
        } catch (e: IllegalArgumentException) {
            throw InvalidData(e, "Received user ID in invalid format")
        }

        val accountInfo = AccountInfo(
            userId,
            response.user.email,
            response.user.username,
            response.user.picture
        )
        // This runs before the cookie is parsed, so a later InvalidData from the cookie still
        // leaves this account info stored.
        accountApi.updateAccount(accountInfo)

        val authRequest: Auth = try {
            // Both branches parse the ubic cookie into token and expiry; only the PKCE branch also
            // passes device id, device name, verifier and method.
            when (response) {
                is CookieAuthResponse -> {
                    val cookie = response.ubicCookie
                    val parsedCookie = AuthCookies.parseCookie(cookie)
                    CookieAuthResult(parsedCookie.token, parsedCookie.cookieExpiry)
                }
                is PKCECookie -> {
                    val cookie = response.ubicCookie
                    val deviceId = response.deviceIdentifiers.deviceId
                    val deviceName = response.deviceIdentifiers.deviceName
                    val verifier = response.verifier
                    val method = response.method
                    val parsedCookie = AuthCookies.parseCookie(cookie)
                    PkceAuthResult(
                        PkceAuthRequest(
                            parsedCookie.token,
                            parsedCookie.cookieExpiry,
                            deviceId,
                            deviceName,
                            verifier,
                            method
                        )
                    )
                }
            }
        } catch (e: CookieAuthError.InvalidCookieFormat) {
            throw InvalidData(e, "Received auth cookie in invalid format")
        }
        accountApi.addAuth(userId, authRequest)

        // A null ssoPassword means only the cookie or PKCE auth above is added for this user.
        val password = viewModel.requireSession().ssoStorage.ssoPassword
        if (password != null) {
            accountApi.addAuth(userId, PasswordAuthResult(password))
        }
    }

}
