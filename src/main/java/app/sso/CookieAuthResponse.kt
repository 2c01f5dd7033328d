/*
 * Serializable SSO result carrying the user, auth cookie, OAuth token, password and device
 * identifiers; its serial name matches the descriptor name used by CookieSerializer.
 */
package app.sso

import com.ui.unifi.core.sso.models.SsoUser
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.ui.core.ui.sso.UiSSO.AuthResponse.Cookie")
data class CookieAuthResponse(
    override val user: SsoUser,
    override val ubicCookie: String,
    override val oAuthToken: String,
    val password: String,
    override val deviceIdentifiers: DeviceIdentifiers,
    val isNewAccount: Boolean
) : AuthResponse() {

    /**
     * Masks ubicCookie, oAuthToken and password with *** so printing the response does not show
     * them.
     */
    override fun toString(): String =
        "Cookie(user=$user, ubicCookie=***, oAuthToken=***, password=***, " +
            "deviceIdentifiers=$deviceIdentifiers, isNewAccount=$isNewAccount)"

}
