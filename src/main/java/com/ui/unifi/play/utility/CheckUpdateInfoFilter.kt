/*
 * A Flow that, when collected, runs its source through CheckUpdateInfoCollector and passes on
 * whatever that collector forwards.
 */
package com.ui.unifi.play.utility

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CheckUpdateInfoFilter(
    private val source: Flow<Any?>,
) : Flow<Any?> {
    override suspend fun collect(
        collector: FlowCollector<Any?>
    ) {
        source.collect(CheckUpdateInfoCollector(collector))
    }
}
