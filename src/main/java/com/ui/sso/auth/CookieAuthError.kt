package com.ui.sso.auth

/**
 * A session cookie the account store can't read.
 */
sealed class CookieAuthError(message: String) : Exception(message) {
    class InvalidCookieFormat(cookie: String) : CookieAuthError("invalid cookie format: $cookie")
}
