/*
 * Supplies operation lambdas for CoroutineContext.fold over context elements.
 */
package app.continuation

import kotlin.coroutines.CoroutineContext

internal object ContextFold {

    /**
     * Re-adds each element in turn, so a later element replaces an earlier one with the same key.
     */
    val PLUS: (CoroutineContext, CoroutineContext.Element) -> CoroutineContext = { ctx: CoroutineContext, elem: CoroutineContext.Element -> ctx + elem}

    // Leaves the accumulator unchanged for every element.
    val KEEP_BOOLEAN: (Boolean, CoroutineContext.Element) -> Boolean = { acc: Boolean, elem: CoroutineContext.Element -> acc }
}
