/*
 * Pairs each emitted state with the fixed device id and forwards that pair downstream.
 */
package com.ui.unifi.play.utility

import kotlinx.coroutines.flow.FlowCollector

class ConnectionStateMapCollector<T>(
	@PublishedApi
	internal val _downstream : FlowCollector<Pair<String, ConnectionState>>,
	@PublishedApi
	internal val _deviceId : String
) : FlowCollector<T> {
	override suspend fun emit(value : T) {
		// A value that is not a ConnectionState throws ClassCastException here.
		return _downstream
			.emit(Pair(_deviceId, value as ConnectionState))
	}
}
