/*
 * Passes to the wrapped collector only upstream values that are MqttStatusEvent.Online, dropping
 * every other value, null included.
 */
package com.ui.unifi.play.utility

import kotlinx.coroutines.flow.FlowCollector

class OnlineEventFilter(
    private val downstream: FlowCollector<MqttStatusEvent.Online>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is MqttStatusEvent.Online) {
            downstream.emit(value)
        }
    }
}
