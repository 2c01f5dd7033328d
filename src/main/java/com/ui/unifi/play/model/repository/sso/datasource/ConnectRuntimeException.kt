/*
 * A sealed hierarchy of unchecked exceptions, so a when over ConnectRuntimeException can cover
 * every failure kind without an else branch.
 */
package com.ui.unifi.play.model.repository.sso.datasource

sealed class ConnectRuntimeException : RuntimeException() {
    /**
     * The one subtype that keeps the underlying Throwable; every other subtype overrides message
     * instead and, built through RuntimeException(), leaves cause null.
     */
    class ContentProviderUnavailable(override val cause: Throwable) : ConnectRuntimeException()

    class ContentProviderInvalidResponse(override val message: String) : ConnectRuntimeException()

    class CallerSignCertMismatch(override val message: String) : ConnectRuntimeException()

    class AccountManagerError(override val message: String) : ConnectRuntimeException()

    class UiAccountApiUnavailable(override val message: String) : ConnectRuntimeException()

    class IllegalState(override val message: String) : ConnectRuntimeException()

    class Unsupported(override val message: String) : ConnectRuntimeException()
}
