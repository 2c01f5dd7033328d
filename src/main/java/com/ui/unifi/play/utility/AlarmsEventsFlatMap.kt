/*
 * Merges the event flows of every connection, each wrapped in AlarmsEventsFlow, into this
 * collector until all of them complete.
 */
package com.ui.unifi.play.utility

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.merge

internal suspend fun FlowCollector<Any?>.alarmsEventsFlatMap(
	connections : Map<String, PlayMqttConnection>
) {
	emitAll(
		connections.values.map { connection ->
			AlarmsEventsFlow(
				connection
					.eventsFlow
			)
		}
			.merge()
	)
}
