package app.sso

import com.ui.unifi.core.sso.models.SsoUser
import kotlinx.serialization.KSerializer

data class CookieAuthResponse(
    override val user: SsoUser,
    override val ubicCookie: String,
    override val oAuthToken: String,
    val password: String,
    override val deviceIdentifiers: DeviceIdentifiers,
    val isNewAccount: Boolean
) : AuthResponse() {

    override fun toString(): String =
        "Cookie(user=$user, ubicCookie=$ubicCookie, oAuthToken=$oAuthToken, password=$password, " +
            "deviceIdentifiers=$deviceIdentifiers, isNewAccount=$isNewAccount)"

    /**
     * Lets CookieAuthResponse.serializer() resolve to the hand-written CookieSerializer, the name
     * the serialization plugin would otherwise generate.
     */
    companion object {
        fun serializer(): KSerializer<CookieAuthResponse> = CookieSerializer
    }
}
