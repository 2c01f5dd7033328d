/*
 * A Flow that, when collected, runs its source through ConnectedDeviceCollector for the given
 * device, so downstream receives only that device's Connected pairs.
 */
package com.ui.unifi.play.utility

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.ui.unifi.play.model.data.device.AmpDevice

class ConnectedDeviceFilter(
    private val source: Flow<Any?>,
    private val device: AmpDevice
) :
    Flow<Any?> {
    override suspend fun collect(
        collector: FlowCollector<Any?>
    ) {
        source.collect(ConnectedDeviceCollector(collector, device))
    }
}
