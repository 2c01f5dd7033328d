/*
 * Converts an HttpException through httpCodeToException and keeps the source when that yields
 * null; other throwables are returned unchanged.
 */
package com.ui.unifi.core.http.exceptions

import retrofit2.HttpException

class HttpExceptionMapper(
  private val httpCodeToException: (HttpException) -> Throwable?
) : ExceptionMapper {

  override fun map(source: Throwable): Throwable {
    return if (source is HttpException) {
      httpCodeToException(source) ?: source
    } else {
      source
    }
  }
}
