/*
 * A serializable AuthResponse variant that carries a PKCE sign-in result: the user, cookie, token,
 * password, device identifiers, a new-account flag, and the PKCE method and verifier.
 */
package app.sso

import com.ui.unifi.core.sso.models.SsoUser
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.ui.core.ui.sso.UiSSO.AuthResponse.PKCECookie")
data class PKCECookie
(
    override val user: SsoUser,
    override val ubicCookie: String,
    override val oAuthToken: String,
    val password: String,
    override val deviceIdentifiers: DeviceIdentifiers,
    val isNewAccount: Boolean,
    val method: String,
    val verifier: String,
) : AuthResponse() {

    companion object {}
    
    // ubicCookie, oAuthToken and password print as ***, while the other fields print as they are.
    override fun toString(): String {
        return "PKCECookie(user=$user, ubicCookie=***, oAuthToken=***, password=***, deviceIdentifiers=$deviceIdentifiers, isNewAccount=$isNewAccount, method=$method, verifier=$verifier)"
    }
}
