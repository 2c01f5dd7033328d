/*
 * Emits the state's value as read at invoke time, paired with true, to the collector.
 */
package app.ui.screens

import androidx.compose.runtime.MutableState

class EmitStateCoroutine(private val collector: kotlinx.coroutines.flow.FlowCollector<Pair<Boolean, Int>>, private val valueState: MutableState<Int>) {
    suspend fun invoke() {
        collector.emit(Pair(true, valueState.value))
    }
}
