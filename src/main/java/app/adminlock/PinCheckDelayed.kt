package app.adminlock

import java.util.UUID
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

class PinCheckDelayed(
    val session: PinSessionManager,
    val deviceId: String,
    val pin: String
) {

    // Returns null when the device is not connected or no answer arrives in time
    suspend operator fun invoke(): Boolean? {
        if (!session.mqttManager.isConnected(deviceId)) {
            return null
        }

        val requestId = UUID.randomUUID().toString()
        // Unlike lock and unlock, a timeout comes back as null rather than false.
        return withTimeoutOrNull(1000.milliseconds) {

            // Subscribed before the request goes out, so an answer that comes back at once is not missed.
            val answer = async(Dispatchers.Unconfined, start = CoroutineStart.UNDISPATCHED) {
                session.mqttManager.adminLockEvents.first { (eventDeviceId, body) ->
                    eventDeviceId == deviceId && body.requestId == requestId
                }
            }
            session.mqttManager.controlDevice(deviceId, action = "admin_lock") { put("request_id", requestId); put("action", "verify"); put("pin", pin) }

            // Tracked under its request ID while the matching event is awaited.
            session.unlockChecks[requestId] = DevicePin(deviceId, pin, null)
            try {

                // Matching on both IDs skips events for other devices and other requests.
                val event = answer.await()

                event.body.result
            } finally {
                session.unlockChecks.remove(requestId)
            }
        }
    }
}
