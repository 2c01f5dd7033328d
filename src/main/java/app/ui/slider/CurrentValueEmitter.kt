package app.ui.slider

import B9.l0_2
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope

internal class CurrentValueEmitter(
    private val flow: l0_2<Pair<Boolean, Int>>,
    private val state: MutableIntState
) : suspend (CoroutineScope) -> Unit {

    /**
     * Emits the current state tagged true, whereas the change handlers tag theirs false.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        flow.emit(true to state.intValue)
    }
}
