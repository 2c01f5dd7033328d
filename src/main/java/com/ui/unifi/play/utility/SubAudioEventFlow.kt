/*
 * Narrows an untyped event flow to SubAudio events: each collect call runs upstream through a new
 * SubAudioEventFilter around the caller's collector.
 */
package com.ui.unifi.play.utility

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SubAudioEventFlow(
    private val upstream: Flow<Any?>,
) : Flow<MqttStatusEvent.SubAudio> {
    override suspend fun collect(collector: FlowCollector<MqttStatusEvent.SubAudio>) {
        upstream.collect(SubAudioEventFilter(collector))
    }
}
