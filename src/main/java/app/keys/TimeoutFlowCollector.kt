/*
 * Collects the flow through a TimeoutCollector, so each value reaches collector and is followed by
 * a timeoutMillis pause.
 */
package app.keys

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TimeoutFlowCollector(
    private val flow: Flow<Any?>,
    private val timeoutMillis: Long,
) {
    suspend fun invoke(collector: FlowCollector<Any?>) {
        flow.collect(TimeoutCollector(collector, timeoutMillis))
    }
}
