package app.continuation

import kotlin.coroutines.CoroutineContext

/**
 * Key typed to F; safeCast narrows a context element to F or returns null.
 */
internal class KeyFilter<F : CoroutineContext.Element>(
    baseKey: CoroutineContext.Key<*>,
    private val safeCast: (CoroutineContext.Element) -> F?
) : CoroutineContext.Key<F> {

    // Nested filters are unwrapped so that topKey is always the underlying base key.
    private val topKey: CoroutineContext.Key<*> = if (baseKey is KeyFilter<*>) baseKey.topKey else baseKey
}
