/*
 * Passes every error from the upstream Single through ExceptionMapper.map and emits the mapped
 * throwable instead; success values are untouched.
 */
package com.ui.unifi.core.http.exceptions

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer

class SingleExceptionTransformer<T : Any>(
  private val exceptionMapper: ExceptionMapper
) : SingleTransformer<T, T> {

  override fun apply(upstream: Single<T>): SingleSource<T> {
    return upstream.onErrorResumeNext {
      Single.error(exceptionMapper.map(it))
    }
  }
}
