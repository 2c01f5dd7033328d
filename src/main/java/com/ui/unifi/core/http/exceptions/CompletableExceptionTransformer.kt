/*
 * Rewrites any error from the upstream Completable through ExceptionMapper.map and emits the
 * result as the new error; normal completion passes through unchanged.
 */
package com.ui.unifi.core.http.exceptions

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.CompletableTransformer

class CompletableExceptionTransformer(
  private val exceptionMapper: ExceptionMapper
) : CompletableTransformer {

  override fun apply(upstream: Completable): CompletableSource {
    return upstream.onErrorResumeNext {
      Completable.error(exceptionMapper.map(it))
    }
  }
}
