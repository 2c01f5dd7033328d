package com.ui.sso.api

/**
 * The UI Account API, shared by the vendor's apps to keep signed-in accounts.
 */
interface UiAccountApi {

    /** A failure reported by the account API. */
    open class Error(message: String?, cause: Throwable? = null) : Exception(message, cause)
}
