/*
 * Shares one upstream result across subscriptions: the first subscription stores upstream.cache(),
 * later ones reuse it, and a semaphore makes the check-and-store step run one at a time.
 */
package com.ui.unifi.core.base.utils.reactivex

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer
import java.util.concurrent.Semaphore

class SingleOnErrorRetryCache<T : Any> : SingleTransformer<T, T> {

  internal var cached: Single<T>? = null

  private val singlePermit = Semaphore(1)

  override fun apply(upstream: Single<T>): SingleSource<T> = Single.defer {
    singlePermit.acquireUninterruptibly()

    val cached = cached

    return@defer if (null != cached) {
      singlePermit.release()
      cached
    } else {
      upstream
        .doOnError {
          // Clearing the field on error makes the next subscription rebuild from upstream instead
          // of replaying the cached failure.
          this@SingleOnErrorRetryCache.cached = null
        }
        .cache()
        .also {
          this@SingleOnErrorRetryCache.cached = it
          singlePermit.release()
        }
    }
  }
}
