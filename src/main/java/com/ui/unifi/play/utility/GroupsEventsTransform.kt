/*
 * Pulls Groups events from every connection's event flow into one collector.
 */
package com.ui.unifi.play.utility

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.merge

class GroupsEventsTransform {

    suspend operator fun invoke(
        collector: FlowCollector<MqttStatusEvent>,
        connections: Map<String, PlayMqttConnection>,
    ) {
        // Map keys are ignored. emitAll suspends until every merged flow completes, events from
        // different connections interleave as they arrive, and an empty map returns at once.
        connections.values.map { it.eventsFlow }.map {
            GroupsEventsFlow(
                upstream = it
            )
        }.merge().also { flow ->
            collector.emitAll(flow)
        }
    }
}
