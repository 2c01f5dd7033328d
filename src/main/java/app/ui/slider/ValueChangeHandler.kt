/*
 * Maps a slider fraction to an int between minValue and maxValue, writes it to state, then
 * launches an emit of (false, value).
 */
package app.ui.slider

import kotlinx.coroutines.flow.MutableSharedFlow
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

internal class ValueChangeHandler(
    val minValue: Int,
    val maxValue: Int,
    val setValueFlow: MutableSharedFlow<Pair<Boolean, Int>>,
    val state: MutableIntState,
    val scope: CoroutineScope
) : (Float) -> Unit {
    override fun invoke(fraction: Float) {
        // Example: min 10, max 20 and fraction 0.46 give 4.6, rounded to 5, so the result is 15.
        val start = ((maxValue -minValue) * fraction).roundToInt() + minValue
        state.intValue = start
        scope.launch {
            setValueFlow.emit(false to start)
        }
    }
}
