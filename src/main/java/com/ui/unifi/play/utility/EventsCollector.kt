package com.ui.unifi.play.utility

import kotlinx.coroutines.flow.FlowCollector

// Forwards only the values that are instances of T.
inline fun <reified T> EventsCollector(
	_downstream : FlowCollector<T>
) : FlowCollector<Any?> = object : FlowCollector<Any?> {
	override suspend fun emit(value : Any?) {
		// Null passes only when T itself is nullable.
		if (value is T) {
			_downstream
				.emit(value)
		}
	}
}
