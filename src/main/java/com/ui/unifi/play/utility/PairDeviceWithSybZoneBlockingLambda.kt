package com.ui.unifi.play.utility

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first

internal class PairDeviceWithSybZoneBlockingLambda(private val manager: MqttManager, private val deviceId: String, private val code: String) {

    suspend operator fun invoke(scope: CoroutineScope): String? {
        manager.controlDevice(
            deviceId = deviceId,
            action = "set_pair_soundtrack"
        ) {
            val action = this
            action["pair"] = true
            action["code"] = code
        }

        // Info events of this device, or nothing when it has no connection
        val connection = manager.getConnection(deviceId)
        // With no connection the flow is empty, so first throws NoSuchElementException rather than
        // returning null; otherwise this suspends until an Info event carries a soundtrackPaired
        // value.
        val event = (connection?.eventsFlow
            ?.filterIsInstance<MqttStatusEvent.Info>()
            ?: emptyFlow())
            .first { it.body.soundtrackPaired != null }

        val pairEvent = event.body
        return pairEvent.soundtrackPaired
    }
}
