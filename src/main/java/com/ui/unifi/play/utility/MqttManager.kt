package com.ui.unifi.play.utility

import kotlin.time.Duration
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withTimeoutOrNull

class MqttManager {
    // Waits for the next status event of type T from the device; null on timeout or without a connection
    suspend inline fun <reified T : MqttStatusEvent> awaitStatusEvent(
        deviceId: String,
        timeout: Duration = Duration.INFINITE,
    ): T? = withTimeoutOrNull(timeout) {
        // A missing connection makes the block return null at once instead of waiting out the
        // timeout; a zero or negative timeout also yields null straight away.
        val connection = getConnection(deviceId)

        connection?.eventsFlow?.getEvents<T>()
            ?.firstOrNull()
    }

    /**
     * No timeout is passed, so this waits with no time limit until the event arrives or the flow
     * ends.
     */
    suspend fun fetchExtraInfo(deviceId: String): MqttStatusEvent.ExtraInfo? =
        awaitStatusEvent<MqttStatusEvent.ExtraInfo>(deviceId)

    suspend fun fetchInfo(deviceId: String, timeout: Duration): MqttStatusEvent.Info? =
        awaitStatusEvent<MqttStatusEvent.Info>(deviceId, timeout)

    suspend fun fetchMinimumAppVersion(deviceId: String): MqttStatusEvent.MinAppVersion? =
        awaitStatusEvent<MqttStatusEvent.MinAppVersion>(deviceId)

    suspend fun fetchSupportFile(deviceId: String, timeout: Duration): MqttStatusEvent.SupportFile? =
        awaitStatusEvent<MqttStatusEvent.SupportFile>(deviceId, timeout)

    suspend fun scanApList(deviceId: String, timeout: Duration): MqttStatusEvent.ApScanResult? =
        awaitStatusEvent<MqttStatusEvent.ApScanResult>(deviceId, timeout)

    suspend fun checkForUpdate(deviceId: String, timeout: Duration): MqttStatusEvent.Info? = coroutineScope {
        // Waits for an info event that reports a new firmware version
        suspend fun awaitCheckUpdate(): MqttStatusEvent.Info? = withTimeoutOrNull(timeout) {
            getConnection(deviceId)?.eventsFlow?.getEvents<MqttStatusEvent.Info>()
                ?.filter { event -> !event.body.newFirmwareVersion.isNullOrEmpty() }
                ?.firstOrNull()
        }

        awaitCheckUpdate()
    }

    fun getConnection(deviceId: String): PlayMqttConnection? {
        return connections[deviceId]
    }

    companion object {
        /**
         * Kept in the companion object, so every MqttManager instance sees the same connections.
         */
        private val connections: MutableMap<String, PlayMqttConnection> = mutableMapOf()
    }
}
