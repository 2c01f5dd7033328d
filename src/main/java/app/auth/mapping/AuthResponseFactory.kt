package app.auth.mapping

import app.sso.AuthResponse
import app.sso.CookieAuthResponse
import app.sso.DeviceIdentifiers
import app.sso.PKCECookie
import app.sso.PkceParams
import com.ui.unifi.core.sso.models.SsoUser
import com.ui.unifi.core.storage.UcoreStorageImpl

/**
 * Builds the sign-in result from the signed-in user and what the session stored: a PKCE result
 * when the session runs PKCE (S256 with a verifier), else a plain cookie result.
 */
object AuthResponseFactory {
    fun create(user: SsoUser, storage: UcoreStorageImpl, pkceParams: PkceParams?, isNewAccount: Boolean): AuthResponse {
        val token = storage.sessionCookie ?: throw IllegalStateException("no session cookie after sign-in")
        // Readers parse the result's cookie as `NAME=value` (AuthCookies.parseCookie); the storage keeps the value only.
        val cookie = "UBIC_AUTH=$token"
        val device = DeviceIdentifiers(storage.getDeviceId().orEmpty(), storage.getDeviceName().orEmpty(), storage.getDeviceModel().orEmpty())
        val password = storage.ssoPassword.orEmpty()
        val verifier = pkceParams?.verifier
        return if (pkceParams?.method == "S256" && verifier != null) {
            PKCECookie(user, cookie, token, password, device, isNewAccount, pkceParams.method, verifier)
        } else {
            CookieAuthResponse(user, cookie, token, password, device, isNewAccount)
        }
    }
}
