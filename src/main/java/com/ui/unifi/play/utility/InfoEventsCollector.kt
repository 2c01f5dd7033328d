/*
 * Passes only MqttStatusEvent.Info values on to the wrapped collector and drops every other value.
 */
package com.ui.unifi.play.utility

import kotlinx.coroutines.flow.FlowCollector

class InfoEventsCollector<T>(
    private val downstream: FlowCollector<T>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        if (value is MqttStatusEvent.Info) {
            downstream.emit(value = value)
        }
    }
}
