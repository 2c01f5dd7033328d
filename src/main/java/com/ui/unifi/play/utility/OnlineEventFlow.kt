/*
 * Narrows an untyped event flow to Online events: each collect call runs upstream through a new
 * OnlineEventFilter around the caller's collector.
 */
package com.ui.unifi.play.utility

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OnlineEventFlow(
    private val upstream: Flow<Any?>,
) : Flow<MqttStatusEvent.Online> {
    override suspend fun collect(collector: FlowCollector<MqttStatusEvent.Online>) {
        upstream.collect(OnlineEventFilter(collector))
    }
}
