/*
 * Emits the stored int to the collector as a Pair tagged false.
 */
package app.ui.screens

class EmitIntCoroutine(private val collector: kotlinx.coroutines.flow.FlowCollector<Pair<Boolean, Int>>, private val value: Int) {
    suspend fun invoke() {
        collector.emit(Pair(false, value))
    }
}
