package com.ui.core.ui.sso

/**
 * State of the sign-in host; callers use only its account creation errors.
 */
class SSOAccountVM {

    sealed class AccountCreationError(message: String?, cause: Throwable?) : Exception(message, cause) {

        /** The UI Account API refused to store the signed-in account. */
        class AccountApi(val error: Throwable) : AccountCreationError(error.message, error)

        /** The sign-in service answered with data the account store can't take. */
        class InvalidData(cause: Throwable, message: String) : AccountCreationError(message, cause)
    }
}
