/*
 * Emits downstream the ids of devices whose state is DISCONNECTED, taken from each upstream device
 * list.
 */
package com.ui.unifi.play.model.repository.console

import com.ui.unifi.play.model.data.device.AmpDevice
import com.ui.unifi.play.ucore.data.DeviceState
import kotlinx.coroutines.flow.FlowCollector

class DisconnectedDeviceIdsCollector<T>(
    private val collector: FlowCollector<List<String>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Still emits an empty list when no device is disconnected.
        val ids = (value as List<AmpDevice>)
            .filter { it.state == DeviceState.DISCONNECTED }
            .map { it.id }
            .toList()

        collector.emit(ids)
    }
}
