/*
 * Feeds the receiving collector the Quiets events of every connection in the map, ignoring the
 * map's keys.
 */
package com.ui.unifi.play.utility

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.merge

suspend fun FlowCollector<MqttStatusEvent.Quiets>.emitQuietsEvents(
    connections: Map<*, PlayMqttConnection>,
) {
    val flows = connections.values.map { connection ->
        QuietsEventFlow(connection.eventsFlow)
    }

    // Suspends until every merged flow completes, with connections' events interleaved as they
    // arrive; an empty map finishes at once.
    emitAll(flows.merge())
}
