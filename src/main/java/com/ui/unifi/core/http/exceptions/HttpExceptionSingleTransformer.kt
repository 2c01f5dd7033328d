/*
 * Remaps Single errors: a Retrofit HttpException is replaced by httpExceptionTransformer's result,
 * or kept when that result is null; other errors and success values pass through unchanged.
 */
package com.ui.unifi.core.http.exceptions

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer
import retrofit2.HttpException

internal class HttpExceptionSingleTransformer<T : Any>(
  private val httpExceptionTransformer: (HttpException) -> Throwable?
) : SingleTransformer<T, T> {
  override fun apply(upstream: Single<T>): SingleSource<T> {
    return upstream.onErrorResumeNext {
      if (it is HttpException) {
        Single.error(httpExceptionTransformer(it) ?: it)
      } else {
        Single.error(it)
      }
    }
  }
}
