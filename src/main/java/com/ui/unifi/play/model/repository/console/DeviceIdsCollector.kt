/*
 * Maps each upstream connected-devices state to its device ids and emits that list downstream.
 */
package com.ui.unifi.play.model.repository.console

import kotlinx.coroutines.flow.FlowCollector

class DeviceIdsCollector<T>(
    private val collector: FlowCollector<List<String>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A null state emits an empty list rather than being skipped.
        val ids = ((value as StandaloneDeviceRepository.ConnectedDevicesState?)
            ?.devices ?: emptyList()).map { it.id }.toList()

        collector.emit(ids)
    }
}
