/*
 * Filters an upstream stream of groups events, passing on only those whose device, looked up in
 * the local console data, belongs to the given space.
 */
package com.ui.unifi.play.model.repository.console

import com.ui.unifi.play.utility.MqttStatusEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SpaceGroupsFlow(
    private val upstream: Flow<MqttStatusEvent.Groups>,
    private val repository: StandaloneDeviceRepository, private val spaceName: String
) : Flow<MqttStatusEvent.Groups> {
    override suspend fun collect(collector: FlowCollector<MqttStatusEvent.Groups>) {
        upstream.collect { groups ->
            val device = repository.consoleLocalDataSource.getDeviceById(groups.deviceId)
            val space = device?.info?.space
            // An unknown device or one without info gives a null space, so its event is dropped.
            if (space == spaceName)
                collector.emit(groups)
        }
    }
}
