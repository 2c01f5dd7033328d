/*
 * Wraps a downstream collector and forwards only MqttStatusEvent.Alarms values to it; any other
 * value is dropped.
 */
package com.ui.unifi.play.utility

import kotlinx.coroutines.flow.FlowCollector

class AlarmsEventCollector<T>(
    private val collector: FlowCollector<T>,
) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        when (value) {
            is MqttStatusEvent.Alarms -> {
                collector.emit(value)
            }

            else -> {}
        }
    }
}
