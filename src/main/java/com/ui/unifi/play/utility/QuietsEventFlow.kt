/*
 * Narrows an untyped event flow to Quiets events: each collect call runs upstream through a new
 * QuietsEventFilter around the caller's collector.
 */
package com.ui.unifi.play.utility

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class QuietsEventFlow(
    private val upstream: Flow<Any?>,
) : Flow<MqttStatusEvent.Quiets> {
    override suspend fun collect(collector: FlowCollector<MqttStatusEvent.Quiets>) {
        upstream.collect(QuietsEventFilter(collector))
    }
}
