@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlin.jvm.internal.Ref

/**
 * Flow operator whose behaviour is chosen by the constructor:
 * 0 runs an action on a safe collector before collecting upstream,
 * 1 passes an upstream failure to a handler,
 * 2 collects upstream through an [ApplicationComponent].
 */
@Suppress("UNCHECKED_CAST")
class FlowOperator : Flow<Any?> {
    @JvmField val kind: Int
    @JvmField val upstream: Flow<Any?>
    @JvmField val fn: Any

    constructor(upstream: Flow<Any?>, fn: suspend (Any?) -> Any?) {
        kind = 2
        this.upstream = upstream
        this.fn = fn
    }

    /**
     * This has the same parameter order as the kind 2 constructor; only the function type selects
     * this overload.
     */
    constructor(upstream: Flow<Any?>, fn: suspend FlowCollector<Any?>.(Throwable) -> Unit) {
        kind = 1
        this.upstream = upstream
        this.fn = fn
    }

    /**
     * The function comes first, so this overload differs from the other two by position.
     */
    constructor(fn: suspend FlowCollector<Any?>.() -> Unit, upstream: Flow<Any?>) {
        kind = 0
        this.fn = fn
        this.upstream = upstream
    }

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> {
                // Run the start action on a safe collector, then collect upstream
                val handle = SafeCollector(collector, currentCoroutineContext())
                try {
                    (fn as suspend FlowCollector<Any?>.() -> Unit)(handle)
                } finally {
                    // Released even if the start action throws, in which case upstream is never
                    // collected.
                    handle.releaseIntercepted()
                }
                (upstream as Flow<Any?>).collect(collector)
            }

            1 -> {
                // The failure is returned instead of thrown; null means upstream completed
                // normally and the handler is skipped.
                val cause = upstream.collectCatching(collector)
                if (cause != null) {
                    (fn as suspend FlowCollector<Any?>.(Throwable) -> Unit)(collector, cause)
                }
            }

            else -> {
                // A mutable holder shared with ApplicationComponent; its element starts as null.
                val value = Ref.ObjectRef<Any?>()
                val intermediaryFlow = ApplicationComponent(value, collector, fn as suspend (Any?) -> Any?)
                upstream.collect(intermediaryFlow)
            }
        }
    }
}
