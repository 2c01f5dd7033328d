package app.auth.model

import com.ui.sso.auth.CookieAuthError
import kotlinx.serialization.Serializable

/**
 * A way of signing in that the account store keeps for an account.
 */
sealed class Auth

data class CookieAuthResult(val token: String, val expiresAt: Long?) : Auth()

@Serializable
data class PkceAuthRequest(
    val token: String,
    val expiresAt: Long?,
    val deviceId: String,
    val deviceName: String,
    val codeVerifier: String,
    val method: String,
)

data class PkceAuthResult(val request: PkceAuthRequest) : Auth() {
    val token: String get() = request.token
}

data class PasswordAuthResult(val password: String) : Auth()

/** The value of a session cookie and when it expires (epoch ms; null for a session cookie). */
data class ParsedCookie(val token: String, val cookieExpiry: Long?)

object AuthCookies {
    /**
     * Reads `NAME=value; Expires=...; Max-Age=...` as the sign-in service sets it. Max-Age wins over
     * Expires; a cookie without a value throws [CookieAuthError.InvalidCookieFormat].
     */
    fun parseCookie(cookie: String): ParsedCookie {
        val parts = cookie.split(';').map { it.trim() }
        val token = parts.first().substringAfter('=', "")
        if (token.isEmpty()) throw CookieAuthError.InvalidCookieFormat(cookie)
        val attributes = parts.drop(1).associate { it.substringBefore('=').lowercase() to it.substringAfter('=', "") }
        val expiry = attributes["max-age"]?.toLongOrNull()?.let { System.currentTimeMillis() + it * 1000 }
            ?: attributes["expires"]?.let { runCatching { java.text.SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", java.util.Locale.US).parse(it)?.time }.getOrNull() }
        return ParsedCookie(token, expiry)
    }
}
