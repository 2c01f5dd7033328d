/*
 * A Flow that, when collected, reads its source through an AlarmsEventCollector, so downstream
 * receives only Alarms events, in source order.
 */
package com.ui.unifi.play.utility

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AlarmsEventFilter(
    private val source: Flow<Any?>,
) : Flow<Any?> {
    override suspend fun collect(
        collector: FlowCollector<Any?>
    ) {
        source.collect(
            AlarmsEventCollector(
                collector = collector
            )
        )
    }
}
