package com.ui.unifi.core.base.net.utils

import io.reactivex.rxjava3.core.Flowable

// Maps each item with f and skips the items for which f returns null
fun <A : Any, B : Any> Flowable<A>.mapNotNull(
    f: (A) -> B?,
): Flowable<B> {
    return flatMap { a ->
        val fa = f(a)
        // A null result becomes an empty flowable, so that item emits nothing.
        if (fa == null) {
            Flowable.empty()
        } else {
            Flowable.just(fa)
        }
    }
}
