/*
 * Applies a new SingleOnErrorRetryCache, so the cache lives only in the returned Single.
 */
@file:JvmName("SingleOnErrorRetryCacheKt")

package com.ui.unifi.core.base.utils.reactivex

import io.reactivex.rxjava3.core.Single

fun <T : Any> Single<T>.onErrorRetryCache(): Single<T> {
  return this.compose(SingleOnErrorRetryCache())
}
