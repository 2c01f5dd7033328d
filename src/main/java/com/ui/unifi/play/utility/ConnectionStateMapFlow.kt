/*
 * Wraps one state flow so that every state reaches the collector paired with a fixed device id.
 */
package com.ui.unifi.play.utility

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConnectionStateMapFlow(

	@PublishedApi
	internal val _upstream : Flow<ConnectionState>,
	@PublishedApi
	internal val _deviceId : String
) : Flow<Pair<String, ConnectionState>> {
	override suspend fun collect(collector : FlowCollector<Pair<String, ConnectionState>>) {
		// Each collect call builds a fresh tagging collector and suspends until the upstream
		// completes.
		_upstream
			.collect(
				ConnectionStateMapCollector<ConnectionState>(
					collector,
					_deviceId
				)
			)
	}
}
