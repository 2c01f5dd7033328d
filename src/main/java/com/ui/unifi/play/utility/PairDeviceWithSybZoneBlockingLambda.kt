package com.ui.unifi.play.utility

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first

internal class PairDeviceWithSybZoneBlockingLambda(private val manager: MqttManager, private val deviceId: String, private val code: String) {

    suspend operator fun invoke(scope: CoroutineScope): String? {
        // Info events of this device, or nothing when it has no connection
        val connection = manager.getConnection(deviceId)
        // With no connection the flow is empty, so first throws NoSuchElementException rather than
        // returning null; otherwise this suspends until an Info event carries a soundtrackPaired
        // value. It is subscribed before the request goes out: the flow keeps no past events, and
        // the speaker's info can come back before a later subscription.
        val event = scope.async(start = CoroutineStart.UNDISPATCHED) {
            (connection?.eventsFlow
                ?.filterIsInstance<MqttStatusEvent.Info>()
                ?: emptyFlow())
                .first { it.body.soundtrackPaired != null }
        }
        manager.controlDevice(
            deviceId = deviceId,
            action = "set_pair_soundtrack"
        ) {
            val action = this
            action["pair"] = true
            action["code"] = code
        }

        val pairEvent = event.await().body
        return pairEvent.soundtrackPaired
    }
}
