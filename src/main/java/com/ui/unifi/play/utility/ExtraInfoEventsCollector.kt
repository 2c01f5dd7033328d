/*
 * Passes only MqttStatusEvent.ExtraInfo values on to the wrapped collector and drops every other
 * value.
 */
package com.ui.unifi.play.utility

import kotlinx.coroutines.flow.FlowCollector

class ExtraInfoEventsCollector<T>(
    private val downstream: FlowCollector<T>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        if (value is MqttStatusEvent.ExtraInfo) {
            downstream.emit(value = value)
        }
    }
}
