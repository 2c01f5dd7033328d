/*
 * Wraps an upstream flow so that each collect call converts online events into pairs of id and
 * device state via the online-status collector.
 */
package com.ui.unifi.play.model.repository.console

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class StandaloneDeviceRepositoryOnlineStatusFlow(
    private val upstream: Flow<Any?>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(StandaloneDeviceRepositoryOnlineStatusCollector(collector))
    }
}
