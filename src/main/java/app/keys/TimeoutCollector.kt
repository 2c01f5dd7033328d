/*
 * Passes each value downstream, then suspends for timeoutMillis before the upstream flow can emit
 * its next value.
 */
package app.keys

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class TimeoutCollector(
    private val upstream: FlowCollector<Any?>,
    private val timeoutMillis: Long,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        upstream.emit(value)
        delay(timeoutMillis)
    }
}
