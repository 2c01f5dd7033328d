/*
 * Sends the device an admin_lock request with action "enable" and the PIN over MQTT, tagged with a
 * fresh request ID. It then waits up to 1000 ms for the adminLockEvents reply that matches both
 * the device and that ID, and returns its result.
 */
package app.adminlock

import java.util.UUID
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

class AdminUnlockDelayed(
    val session: PinSessionManager,
    val deviceId: String,
    val pin: String
) {

    suspend operator fun invoke(): Boolean {

        val requestId = UUID.randomUUID().toString()
        val result = withTimeoutOrNull(1000.milliseconds) {

            // Same action as locking. Only the last DeviceRequest argument differs.
            // Subscribed before the request goes out, so an answer that comes back at once is not missed.
            val answer = async(Dispatchers.Unconfined, start = CoroutineStart.UNDISPATCHED) {
                session.mqttManager.adminLockEvents.first { (eventDeviceId, body) ->
                    eventDeviceId == deviceId && body.requestId == requestId
                }
            }
            session.mqttManager.controlDevice(deviceId, action = "admin_lock") { put("request_id", requestId); put("action", "enable"); put("pin", pin) }


            // The entry stays in pinChecks only while the reply is awaited; the finally below
            // removes it on success, on an exception and on timeout cancellation.
            session.pinChecks[requestId] = DevicePin(deviceId, pin, true)


            try {
                val event = answer.await()

                event.body.result
            } finally {
                session.pinChecks.remove(requestId)
            }
        }
        // On timeout the result is null, so an unanswered request and a refused one both come out
        // as false.
        return result ?: false
    }
}
