/*
 * Handles slider moves: clamps the value to maxValue, rounds it, writes it to valueState, then
 * emits it on setValueFlow from a coroutine in scope.
 */
package app.ui.screens

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlin.math.min
import kotlin.math.roundToInt

internal class SliderValueChange(
    private var maxValue: Float,
    private val scope: CoroutineScope,
    private val valueState: MutableState<Int>,
    private val setValueFlow: MutableSharedFlow<Int>
) : Function1<Float, kotlin.Unit> {
    public override fun invoke(value: Float) {
        // Only the upper bound is clamped: with maxValue 10, 10.6 gives 10 and 3.5 gives 4, while
        // negative values pass through.
        val intValue: Int = min(maxValue, value).roundToInt()
        valueState.value = intValue
        // emit can suspend, so it runs in a launched coroutine, after the state write that updates
        // the UI.
        scope.launch { setValueFlow.emit(intValue) }
    }
}
