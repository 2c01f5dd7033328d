/*
 * Wraps a flow so that collecting it yields device-id lists, each upstream value converted by
 * DeviceIdsCollector.
 */
package com.ui.unifi.play.model.repository.console

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DeviceIdsFlow<T>(private val flow: Flow<T>) : Flow<List<String>> {
    override suspend fun collect(collector: FlowCollector<List<String>>) {
        flow.collect(DeviceIdsCollector(collector))
    }
}
