/*
 * Forwards only equalizer status events downstream and silently drops every other value.
 */
package com.ui.unifi.play.utility

import kotlinx.coroutines.flow.FlowCollector

class EqualizerEventsCollector<T>(
	@PublishedApi
	internal val _downstream : FlowCollector<T>
) : FlowCollector<T> {
	override suspend fun emit(value : T) {
		if (value is MqttStatusEvent.Equalizer) {
			_downstream
				.emit(value)
		}
	}
}
