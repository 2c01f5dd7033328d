/*
 * Turns each upstream MqttStatusEvent.Online into a pair of its id and the device state that
 * MqttOnlineBody's toDeviceState builds from its body.
 */
package com.ui.unifi.play.model.repository.console

import com.ui.unifi.play.binme.data.mqtt.MqttOnlineBody
import com.ui.unifi.play.utility.MqttStatusEvent
import kotlinx.coroutines.flow.FlowCollector

internal class StandaloneDeviceRepositoryOnlineStatusCollector<T>(
    private val downstream: FlowCollector<Any?>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val (id, body) = value as MqttStatusEvent.Online
        downstream.emit(
            Pair(id, with(MqttOnlineBody) { body.toDeviceState() })
        )
    }
}
