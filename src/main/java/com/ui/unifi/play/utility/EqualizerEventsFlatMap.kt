/*
 * Merges the event flows of all connections, filtered to equalizer events, into this collector,
 * suspending until every source completes.
 */
package com.ui.unifi.play.utility

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.merge

internal suspend fun FlowCollector<MqttStatusEvent.Equalizer>.equalizerEventsFlatMap(
	connections : Map<String, PlayMqttConnection>
) {
	emitAll(
		connections.values.map { connection ->
			EqualizerEventsFlow(
				connection
					.eventsFlow
			)
		}
			.merge()
	)
}
