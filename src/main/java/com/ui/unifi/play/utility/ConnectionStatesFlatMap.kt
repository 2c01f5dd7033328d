/*
 * Merges every connection's state flow, tagged with its map key, into one stream of (key, state)
 * pairs.
 */
package com.ui.unifi.play.utility

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.merge

suspend fun FlowCollector<Pair<String, ConnectionState>>.connectionStatesFlatMap(
	connections : Map<String, PlayMqttConnection>
) {
	// Pairs from different connections interleave in arrival order, and an empty map completes at
	// once.
	emitAll(
		connections.map { entry ->
			ConnectionStateMapFlow(
				entry
					.value
					.connectionState,
				entry.key
			)
		}
			.merge()
	)
}
