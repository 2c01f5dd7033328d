/*
 * Filters an untyped event flow down to equalizer status events.
 */
package com.ui.unifi.play.utility

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EqualizerEventsFlow constructor(
	@PublishedApi
	internal val _upstream : Flow<*>
) : Flow<MqttStatusEvent.Equalizer> {
	override suspend fun collect(collector : FlowCollector<MqttStatusEvent.Equalizer>) {
		// The unchecked cast matches the filter's Any? type, and only Equalizer values pass
		// through to the collector.
		_upstream
			.collect(
				EqualizerEventsCollector<Any?>(
					collector as FlowCollector<Any?>
				)
			)
	}
}
