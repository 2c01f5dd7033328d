/*
 * Wraps an MqttStatusEvent flow so that each collect call subscribes upstream through a new
 * InfoDeviceEventsCollector, keeping only Info events.
 */
package com.ui.unifi.play.utility

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InfoDeviceEventsFlow(
    private val upstream: Flow<MqttStatusEvent>,
) : Flow<MqttStatusEvent> {

    override suspend fun collect(collector: FlowCollector<MqttStatusEvent>) {
         // Nothing runs until collect is called, and each call starts a separate upstream
         // collection.
         upstream.collect(collector = InfoDeviceEventsCollector(downstream = collector))
    }
}
