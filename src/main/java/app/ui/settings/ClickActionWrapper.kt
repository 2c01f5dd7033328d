/*
 * Wraps an optional no-argument callback. A mode number fixed at construction decides whether the
 * callback must exist, whether its result is unwrapped and what is returned.
 */
package app.ui.settings

import app.elements.Element
import app.elements.WrappedElement

class ClickActionWrapper(
    private val callback: (() -> Any?)?,
    private val mode: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (mode) {

            // Modes 8, 2, 3 and 4 assume a callback was given and throw NullPointerException when
            // it is null.
            8 -> {
                val cb = callback!!
                // Wrapped results are unwrapped; anything else is returned as is
                val element = cb() as Element
                if (element is WrappedElement) element.unwrap() else element
            }
            2, 3, 4 -> {
                val cb = callback!!
                cb()
                Unit
            }

            else -> {
                callback?.invoke()
                Unit
            }
        }
    }
}
