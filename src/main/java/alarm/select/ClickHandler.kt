/*
 * Wraps a stored callback as a one-argument function. The variant fixed at construction decides
 * how both the argument and the callback are cast, so a value of the wrong type for the variant
 * throws ClassCastException.
 */
package alarm.select

import androidx.compose.material3.TimePickerState
import app.nav.graph.NavEventHandler

internal class ClickHandler(
    private val onAction: Function<*>,
    private val variant: Int
) : (Any?) -> Unit {
    // Variant 0 forwards a clicked alarm's id, any other variant a picked time
    override fun invoke(value: Any?) {
        when (variant) {
            0 -> {
                val alarm = value as AlarmUiState
                (onAction as NavEventHandler).invoke(alarm.id)
            }
            else -> {
                val state = value as TimePickerState
                (onAction as (Int, Int) -> Unit).invoke(state.hour, state.minute)
            }
        }
    }

}
