/*
 * Click handler that moves the int state one step towards bound and clamps it there, then launches
 * an emit of (false, new value) on the shared flow.
 */
package app.ui.slider

import kotlinx.coroutines.flow.MutableSharedFlow
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class StepClickAction(
    private val bound: Int,
    private val action: Int,
    private val setValueFlow: MutableSharedFlow<Pair<Boolean, Int>>,
    private val state: MutableIntState,
    private val scope: CoroutineScope
) : () -> Unit {

    override fun invoke() {
        // Action 0 steps down towards the bound, any other action steps up towards it.
        when (action) {
            0 -> {
                // Example: value 7 and bound 5 give 6; value 5 and bound 5 stay at 5.
                val v = maxOf(state.intValue -1, bound)
                state.intValue = v
                // The state is written before the launch, so the displayed value changes at once;
                // the emit runs later in scope.
                scope.launch { setValueFlow.emit(false to v) }
            }
            else -> {
                val v = minOf(state.intValue +1, bound)
                state.intValue = v
                scope.launch { setValueFlow.emit(false to v) }
            }
        }
    }
}
