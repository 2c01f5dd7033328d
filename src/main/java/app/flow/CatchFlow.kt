@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.SafeCollector

/**
 * Calls [catchHandler] once [upstream] has finished: with the failure, which is rethrown
 * afterwards, or with null after a normal completion.
 */
class CatchFlow<T>(
    @JvmField val upstream: Flow<T>,
    @JvmField val catchHandler: suspend FlowCollector<T>.(Throwable?) -> Unit
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        try {
            upstream.collect(collector)
        } catch (throwable: Throwable) {
            // On failure the handler gets a collector that rethrows the failure on any emit, so it
            // cannot emit downstream; the failure is then rethrown here.
            ThrowingCollector(throwable).invokeSafely(catchHandler, throwable)
            throw throwable
        }
        // After a normal completion, the handler's emissions go through a safe collector.
        val safeCollector = SafeCollector(collector, currentCoroutineContext())
        try {
            safeCollector.catchHandler(null)
        } finally {
            // Released even when the handler throws.
            safeCollector.releaseIntercepted()
        }
    }
}
