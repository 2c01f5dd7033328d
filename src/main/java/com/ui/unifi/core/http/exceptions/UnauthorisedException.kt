/*
 * Exception built by mapUnauthorisedException for HTTP 401, with the default message
 * "Unauthorised".
 */
package com.ui.unifi.core.http.exceptions

class UnauthorisedException(
  message: String = "Unauthorised",
  cause: Throwable? = null
) : Exception(message, cause)
