/*
 * Wraps a state and an optional callback as a one-argument function. In mode 0 it flips a boolean
 * state and sends the new value to the callback. In mode 1 it ignores its argument and sends the
 * text of a text-field state.
 */
package ui.toggle

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

public class ToggleCallback private constructor(
    // 0: toggles the boolean state, 1: forwards the text of a text field state
    private val mode: Int,
    private val callback: Function1<*, *>?,
    private val state: MutableState<*>
) : (Any?) -> Unit {

    /**
     * Putting the callback first selects mode 1.
     */
    public constructor(callback: Function1<*, *>, state: MutableState<*>) : this(1, callback, state)

    public constructor(state: MutableState<*>, callback: Function1<*, *>?) : this(0, callback, state)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        if (mode == 0) {
            val toggleState = state as MutableState<Boolean>
            // The incoming value is ignored and the stored state is negated, so true becomes
            // false.
            toggleState.value = !toggleState.value
            (callback as ((Any?) -> Any?)?)?.invoke(toggleState.value)
        } else {
            val text = (state.value as TextFieldValue).text
            (callback as (Any?) -> Any?).invoke(text)
        }
    }
}
