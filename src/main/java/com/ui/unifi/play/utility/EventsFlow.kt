/*
 * Builds a flow that collects its upstream and emits only the values that are instances of T.
 */
package com.ui.unifi.play.utility

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

inline fun <reified T> EventsFlow(
	_upstream : Flow<*>
) : Flow<T> = object : Flow<T> {
	override suspend fun collect(collector : FlowCollector<T>) {
		_upstream
			.collect(
				EventsCollector<T>(
					collector
				)
			)
	}
}
