/*
 * Passes to the wrapped collector only upstream values that are MqttStatusEvent.SubAudio, dropping
 * every other value, null included.
 */
package com.ui.unifi.play.utility

import kotlinx.coroutines.flow.FlowCollector

class SubAudioEventFilter(
    private val downstream: FlowCollector<MqttStatusEvent.SubAudio>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is MqttStatusEvent.SubAudio) {
            downstream.emit(value)
        }
    }
}
