package app.ui.screens

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * Reads delegate.value on every call, so each call uses the current state value.
 */
class StateBoundLambda(
    private val type: Int,
    private val delegate: State<*>,
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        // Type 0 passes the string to the callback held in the state; any other type applies the state's value as layer alpha
        when(type)
        {
            0 -> {
                // Unchecked cast; it throws if the state holds another type.
                val value = delegate.value as (String) -> Any?
                value(arg as String)
                return Unit
            }
            else -> {
                // For example, a value of 0.5 sets alpha to 0.5f.
                val value = delegate.value as Number
                (arg as GraphicsLayerScope).alpha = value.toFloat()
                return Unit
            }
        }
    }
}
