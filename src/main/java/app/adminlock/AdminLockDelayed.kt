package app.adminlock

import java.util.UUID
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

class AdminLockDelayed(
    val session: PinSessionManager,
    val deviceId: String,
    val pin: String
) {

    suspend operator fun invoke(): Boolean {

        val requestId = UUID.randomUUID().toString()
        // Waits at most one second. A timeout reports false, the same as a rejected lock.
        val result = withTimeoutOrNull(1000.milliseconds) {

            // Subscribed before the request goes out, so an answer that comes back at once is not missed.
            val answer = async(Dispatchers.Unconfined, start = CoroutineStart.UNDISPATCHED) {
                session.mqttManager.adminLockEvents.first { (eventDeviceId, body) ->
                    eventDeviceId == deviceId && body.requestId == requestId
                }
            }
            session.mqttManager.controlDevice(deviceId, action = "admin_lock") { put("request_id", requestId); put("action", "disable"); put("pin", pin) }


            // Tracked under its request ID while the matching event is awaited.
            session.adminLocks[requestId] = DevicePin(deviceId, pin, null)


            try {
                // Matching on both IDs skips events for other devices and other requests.
                val event = answer.await()

                event.body.result
            } finally {
                session.adminLocks.remove(requestId)
            }
        }
        return result ?: false
    }
}
