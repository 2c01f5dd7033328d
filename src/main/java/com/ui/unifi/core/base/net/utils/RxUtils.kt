package com.ui.unifi.core.base.net.utils

import k7.Flowable
import u7.FlowableEmpty
import u7.FlowableJust

// Maps each item with f and skips the items for which f returns null
fun <A : Any, B : Any> Flowable<A>.mapNotNull(
    f: (A) -> B?,
): Flowable<B> {
    return j { a ->
        val fa = f(a)
        // A null result becomes an empty flowable, so that item emits nothing.
        if (fa == null) {
            FlowableEmpty.b
        } else {
            FlowableJust(fa)
        }
    }
}
