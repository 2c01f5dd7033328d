/*
 * Passes to the wrapped collector only upstream values that are MqttStatusEvent.Quiets, dropping
 * every other value, null included.
 */
package com.ui.unifi.play.utility

import kotlinx.coroutines.flow.FlowCollector

class QuietsEventFilter(
    private val downstream: FlowCollector<MqttStatusEvent.Quiets>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is MqttStatusEvent.Quiets) {
            downstream.emit(value)
        }
    }
}
