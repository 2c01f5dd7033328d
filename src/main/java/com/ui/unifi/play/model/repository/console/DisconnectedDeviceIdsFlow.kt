/*
 * Wraps a device-list flow so that collecting it yields only disconnected device ids, through
 * DisconnectedDeviceIdsCollector for each value.
 */
package com.ui.unifi.play.model.repository.console

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DisconnectedDeviceIdsFlow<T>(private val flow: Flow<T>) : Flow<List<String>> {
    override suspend fun collect(collector: FlowCollector<List<String>>) {
        flow.collect(DisconnectedDeviceIdsCollector(collector))
    }
}
