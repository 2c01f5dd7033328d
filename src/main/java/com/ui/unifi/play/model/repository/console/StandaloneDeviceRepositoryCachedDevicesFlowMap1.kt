/*
 * Wraps an upstream flow so that each collect call routes its values through the supported-device
 * filtering collector before reaching the caller.
 */
package com.ui.unifi.play.model.repository.console

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class StandaloneDeviceRepositoryCachedDevicesFlowMap1(
    private val upstream: Flow<Any?>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(StandaloneDeviceRepositoryCachedDevicesCollectorMap1(collector))
    }
}
