/*
 * Receives each log line produced by RetrofitBuilder's HTTP logging interceptor.
 */
package com.ui.unifi.core.http

interface HttpLogger {
  fun log(message: String)
}
