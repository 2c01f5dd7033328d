package app.ui.screens

import androidx.compose.runtime.MutableState
import app.brightness.EmitCurrentBrightnessCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Launches the emission of the value held in [state] to [flow].
 */
@Suppress("UNCHECKED_CAST")
class ScopedFlowLauncher(val kind: Int, val flow: MutableSharedFlow<*>, val state: MutableState<*>, val scope: CoroutineScope) : Function0<Unit> {
    override fun invoke() {
        val flow = flow as MutableSharedFlow<Any?>
        when (kind) {
            // state.value is read when the coroutine runs, not when invoke is called, so a later
            // write before then is the value emitted.
            0 -> scope.launch { flow.emit(Pair(true, (state.value as Number).toInt())) }
            1 -> scope.launch { EmitStateCoroutine(flow as MutableSharedFlow<Pair<Boolean, Int>>, state as MutableState<Int>).invoke() }
            2 -> scope.launch { EmitCurrentBrightnessCoroutine(flow as MutableSharedFlow<Pair<Boolean, Int>>, state as MutableState<Int>).run() }
            // The hue is emitted as it is when the coroutine runs, paired with true.
            else -> scope.launch { flow.emit(Pair(true, state.value)) }
        }
    }
}
