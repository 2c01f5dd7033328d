/*
 * Narrows an untyped event flow to Metadata events: each collect call runs upstream through a new
 * MetadataEventFilter around the caller's collector.
 */
package com.ui.unifi.play.utility

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MetadataEventFlow(
    private val upstream: Flow<Any?>,
) : Flow<MqttStatusEvent.Metadata> {
    override suspend fun collect(collector: FlowCollector<MqttStatusEvent.Metadata>) {
        upstream.collect(MetadataEventFilter(collector))
    }
}
