/*
 * Exception for failed logins, with a default message and an optional cause.
 */
package com.ui.unifi.core.http.exceptions

class LoginFailedException(
  message: String = "Login failed",
  cause: Throwable? = null
) : Exception(message, cause)
