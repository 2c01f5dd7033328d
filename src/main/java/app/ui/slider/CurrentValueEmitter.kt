/*
 * Suspend lambda that emits the state's current int paired with true, while the step and drag
 * handlers emit false.
 */
package app.ui.slider

import kotlinx.coroutines.flow.MutableSharedFlow
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope

internal class CurrentValueEmitter(
    private val flow: MutableSharedFlow<Pair<Boolean, Int>>,
    private val state: MutableIntState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        flow.emit(true to state.intValue)
    }
}
