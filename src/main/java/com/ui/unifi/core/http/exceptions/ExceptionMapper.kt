/*
 * Contract for turning one throwable into another, used by the exception transformers.
 */
package com.ui.unifi.core.http.exceptions

interface ExceptionMapper {
  fun map(source: Throwable): Throwable
}
