package app.sso

import com.ui.unifi.core.sso.models.SsoUser
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The result of a finished sign-in, handed back to the app as JSON (extra `auth_response`).
 */
@Serializable
@SerialName("com.ui.core.ui.sso.UiSSO.AuthResponse")
sealed class AuthResponse {
    abstract val user: SsoUser
    abstract val ubicCookie: String
    abstract val oAuthToken: String
    abstract val deviceIdentifiers: DeviceIdentifiers

    val accessToken: String get() = oAuthToken
    val refreshToken: String get() = ubicCookie
}
