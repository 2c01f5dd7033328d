/*
 * Serves one fixed ColorToken in two roles. As a source, it emits that token to each subscriber.
 * As a mapper, it wraps the token in a CompletableNode. Kind 1 expects a Trigger item and builds a
 * CacheTask, while any other kind expects a List and builds a SharedTaskHolder.
 */
package net.ixrino

import actions.CacheTask
import app.support.ColorToken
import app.support.SharedTaskHolder
import app.util.lazy.Trigger
import completables.CompletableNode
import functions.ValueMapper
import rx.ValueSource
import streams.Emitter

class CacheServerSource(val cache: ColorToken, val kind: Int) : ValueSource<ColorToken>, ValueMapper<Any?, Any?> {
    override fun subscribe(downstream: Emitter<ColorToken>) {
        downstream.emit(cache)
    }

    override fun apply(item: Any?): Any? {
        if (kind == 1) {
            item as Trigger
            val innerSource = CacheTask(cache, 20)
            return CompletableNode(innerSource, 1)
        } else {
            val list = item as List<*>
            val innerTask = SharedTaskHolder(0, cache, list)
            return CompletableNode(innerTask, 1)
        }
    }
}
