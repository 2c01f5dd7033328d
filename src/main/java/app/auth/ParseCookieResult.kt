/*
 * Holds a parsed cookie token and an optional expiry time.
 */
package app.auth

data class ParseCookieResult(val token: String, val expiresAt: Long?)
