/*
 * Merges the events of every connection, keeping only those of the reified type T, into this
 * collector until all sources complete.
 */
package com.ui.unifi.play.utility

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.merge

internal suspend inline fun <reified T> FlowCollector<T>.eventsFlatMap(
	connections : Map<String, PlayMqttConnection>
) {
	emitAll(
		connections.values.map { connection -> EventsFlow<T>(connection.eventsFlow) }
			.merge()
	)
}
