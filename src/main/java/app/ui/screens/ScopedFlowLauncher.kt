package app.ui.screens

import androidx.compose.runtime.MutableState
import app.brightness.EmitCurrentBrightnessCoroutine
import app.brightness.HueEmitTrue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Launches the emission of the value held in [state] to [flow].
 */
class ScopedFlowLauncher(val kind: Int, val flow: MutableSharedFlow<Any?>, val state: MutableState<Any?>, val scope: CoroutineScope) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            // state.value is read when the coroutine runs, not when invoke is called, so a later
            // write before then is the value emitted.
            0 -> scope.launch { flow.emit(Pair(true, (state.value as Number).toInt())) }
            1 -> scope.launch(block = EmitStateCoroutine(flow, state))
            2 -> scope.launch(block = EmitCurrentBrightnessCoroutine(flow, state))
            else -> scope.launch(block = HueEmitTrue(flow, state))
        }
    }
}
