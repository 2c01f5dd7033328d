/*
 * Passes to the wrapped collector only upstream values that are MqttStatusEvent.Metadata, dropping
 * every other value, null included.
 */
package com.ui.unifi.play.utility

import kotlinx.coroutines.flow.FlowCollector

class MetadataEventFilter(
    private val downstream: FlowCollector<MqttStatusEvent.Metadata>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is MqttStatusEvent.Metadata) {
            downstream.emit(value)
        }
    }
}
