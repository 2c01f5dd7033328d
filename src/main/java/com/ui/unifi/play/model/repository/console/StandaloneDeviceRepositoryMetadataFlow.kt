/*
 * Wraps an upstream flow so that each collect call passes MQTT metadata through the metadata
 * collector, which emits AudioStreamMetadata values.
 */
package com.ui.unifi.play.model.repository.console

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class StandaloneDeviceRepositoryMetadataFlow(
    private val upstream: Flow<Any?>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(StandaloneDeviceRepositoryMetadataCollector(collector))
    }
}
