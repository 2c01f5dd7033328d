/*
 * A Flow that, when collected, reads its source through an AdminLockEventCollector, so downstream
 * receives only AdminLock events, in source order.
 */
package com.ui.unifi.play.utility

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AdminLockEventFilter(
    private val source: Flow<Any?>,
) : Flow<Any?> {
    override suspend fun collect(
        collector: FlowCollector<Any?>
    ) {
        source.collect(
            AdminLockEventCollector(
                collector = collector
            )
        )
    }
}
