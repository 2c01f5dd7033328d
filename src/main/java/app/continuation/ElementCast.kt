/*
 * Returns a context element as a ContinuationElement, or null instead of throwing for other types.
 */
package app.continuation

import kotlin.coroutines.CoroutineContext

internal object ElementCast : (CoroutineContext.Element) -> ContinuationElement? {
    override fun invoke(element: CoroutineContext.Element): ContinuationElement? {
        return element as? ContinuationElement
    }
}
