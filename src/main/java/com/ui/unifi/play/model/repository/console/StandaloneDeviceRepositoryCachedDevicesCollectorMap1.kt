/*
 * Wraps a downstream collector: each upstream value is cast to a list of AmpDevice, filtered, and
 * emitted in its original order.
 */
package com.ui.unifi.play.model.repository.console

import com.ui.unifi.play.model.data.device.AmpDevice
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the supported devices of each list.
internal class StandaloneDeviceRepositoryCachedDevicesCollectorMap1<T>(
    private val downstream: FlowCollector<Any?>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Every upstream emission yields one downstream emission, even an empty list when nothing
        // is supported.
        downstream.emit(
            (value as List<AmpDevice>).filter { amp -> amp.isSupported() }
        )
    }
}
