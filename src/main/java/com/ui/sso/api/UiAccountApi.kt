package com.ui.sso.api

/**
 * The UI Account API, shared by the vendor's apps to keep signed-in accounts.
 */
interface UiAccountApi {

    /** A failure reported by the account API. */
    sealed class Error(message: String?, cause: Throwable? = null) : Exception(message, cause) {
        /** The caller's signing certificate is not one the provider trusts. */
        class CallerSignCertMismatch(val detail: String) : Error(detail)

        /** No provider of the account API is available. */
        class UiAccountApiUnavailable(val detail: String) : Error(detail)

        /** The provider does not support the call. */
        class Unsupported(val detail: String) : Error(detail)

        sealed class Internal(message: String?, cause: Throwable? = null) : Error(message, cause) {
            class AccountManager(val detail: String) : Internal(detail)

            class ContentProviderInvalidResponse(val reason: String) : Internal(reason)

            class ContentProviderUnavailable(val error: Throwable) : Internal(error.message, error)

            class IllegalState(val detail: String) : Internal(detail)
        }
    }
}
