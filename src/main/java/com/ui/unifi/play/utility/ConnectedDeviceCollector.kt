/*
 * Forwards a value only when its id equals the device's id and its state is Connected, so other
 * devices and states are dropped.
 */
package com.ui.unifi.play.utility

import kotlinx.coroutines.flow.FlowCollector
import com.ui.unifi.play.model.data.device.AmpDevice

class ConnectedDeviceCollector<T: Any?>(
    private val collector: FlowCollector<T>,
    private val device: AmpDevice,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Each value must be a Pair; any other value makes this cast throw ClassCastException.
        val (id, state) = value as Pair<String, ConnectionState>
        if (id == device.id && state == ConnectionState.Connected) {
            collector.emit(value)
        }
    }
}
