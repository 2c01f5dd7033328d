/*
 * Remaps Completable errors: a Retrofit HttpException goes through httpExceptionTransformer, and
 * the original is kept when that returns null; other errors and normal completion pass through
 * unchanged.
 */
package com.ui.unifi.core.http.exceptions

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.CompletableTransformer
import retrofit2.HttpException

internal class HttpExceptionCompletableTransformer(
  private val httpExceptionTransformer: (HttpException) -> Throwable?
) : CompletableTransformer {
  override fun apply(upstream: Completable): CompletableSource {
    return upstream.onErrorResumeNext {
      if (it is HttpException) {
        Completable.error(httpExceptionTransformer(it) ?: it)
      } else {
        Completable.error(it)
      }
    }
  }
}
