/*
 * Carries a typed account-creation error; the raw error data goes only into the message.
 */
package com.ui.unifi.core.sso.exceptions

import com.ui.unifi.core.sso.models.CreateAccountError

open class CreateAccountException(
    val error: CreateAccountError,
    errorData: String,
) : Exception("Error while trying to create account. Data: $errorData")
