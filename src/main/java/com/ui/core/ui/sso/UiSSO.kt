package com.ui.core.ui.sso

/**
 * Errors the sign-in screens raise themselves.
 */
object UiSSO {

    sealed class Error(message: String) : Exception(message) {

        class InvalidMFAParams(message: String) : Error(message)

        class MissingMFAToken : Error("mfa token unavailable")
    }
}
