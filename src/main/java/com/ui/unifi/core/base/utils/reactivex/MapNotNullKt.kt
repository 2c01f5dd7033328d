/*
 * Maps each Flowable item through f and emits only the non-null results, so items mapped to null
 * are dropped.
 */
@file:JvmName("MapNotNullKt")

package com.ui.unifi.core.base.utils.reactivex

import io.reactivex.rxjava3.core.Flowable

fun <A : Any, B : Any> Flowable<A>.mapNotNull(
    f: (A) -> B?
): Flowable<B> {
    return flatMap {
        f(it).let {
            it?.let { Flowable.just(it) } ?: Flowable.empty()
        }
    }
}
