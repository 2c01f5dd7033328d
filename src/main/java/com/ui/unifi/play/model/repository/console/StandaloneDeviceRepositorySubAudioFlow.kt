/*
 * Wraps an upstream flow of SubAudio lists so that each collect call emits, for each list, the
 * first entry whose deviceId equals id, or null.
 */
package com.ui.unifi.play.model.repository.console

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class StandaloneDeviceRepositorySubAudioFlow(
    private val upstream: Flow<Any?>,
    private val id: String
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(StandaloneDeviceRepositorySubAudioCollector(collector, id))
    }
}
