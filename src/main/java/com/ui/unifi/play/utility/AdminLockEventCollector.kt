/*
 * Wraps a downstream collector and forwards only MqttStatusEvent.AdminLock values to it; every
 * other value is dropped.
 */
package com.ui.unifi.play.utility

import kotlinx.coroutines.flow.FlowCollector

class AdminLockEventCollector<T>(
    private val collector: FlowCollector<T>,
) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        when (value) {
            is MqttStatusEvent.AdminLock -> {
                collector.emit(value)
            }

            else -> {}
        }
    }
}
