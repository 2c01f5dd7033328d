/*
 * Adds mapUnauthorisedException to Single and Completable, which turns an HTTP 401 error into
 * UnauthorisedException with the HttpException as its cause. For any other code the private helper
 * returns null, so the transformer re-emits the original exception, and non-HTTP errors pass
 * through unchanged.
 */
@file:JvmName("HttpExceptionTransformerKt")

package com.ui.unifi.core.http.exceptions

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.HttpException

fun <T : Any> Single<T>.mapUnauthorisedException(): Single<T> {
  return this.compose(HttpExceptionSingleTransformer<T> { it.mapUnauthorisedException() })
}

fun Completable.mapUnauthorisedException(): Completable {
  val transformer = HttpExceptionCompletableTransformer { it.mapUnauthorisedException() }
  return this.compose(transformer)
}

private fun HttpException.mapUnauthorisedException(): Throwable? {
  return when (code()) {
    401 -> UnauthorisedException(cause = this)
    else -> null
  }
}
