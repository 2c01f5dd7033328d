/*
 * Stores a new slider value in the shared state right away, then emits it to the flow in a
 * coroutine launched in the given scope. kind 0 and kind 1 round the float to an Int first, while
 * any other kind stores the float unchanged. The state therefore holds the new value before the
 * emission happens.
 */
package app.ui.screens

import androidx.compose.runtime.MutableState
import app.brightness.EmitDefaultBrightnessCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * Stores a new slider value in [state] and launches its emission to [flow].
 */
@Suppress("UNCHECKED_CAST")
class ScopedValueSetter(val kind: Int, val flow: MutableSharedFlow<*>, val state: MutableState<*>, val scope: CoroutineScope) : Function1<Float, Unit> {
    override fun invoke(value: Float) {
        val flow = flow as MutableSharedFlow<Any?>
        val state = state as MutableState<Any?>
        when (kind) {
            // roundToInt rounds ties upward, so 3.5f stores 4. The pair is marked false, while
            // ScopedFlowLauncher marks its pairs true.
            0 -> value.roundToInt().let { v -> state.value = v; scope.launch {
                flow.emit(Pair(false, v))
            } }
            // Hands the rounded value to EmitDefaultBrightnessCoroutine rather than emitting it
            // directly.
            1 -> value.roundToInt().let { v -> state.value = v; scope.launch { EmitDefaultBrightnessCoroutine(flow as MutableSharedFlow<Pair<Boolean, Int>>, v).run() } }
            else -> { val hue = value; state.value = hue; scope.launch { flow.emit(Pair(false, hue)) } }
        }
    }
}
