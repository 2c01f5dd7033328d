/*
 * Asks the manager to send the "check_update" control action to the given device id.
 */
package com.ui.unifi.play.utility

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.checkUpdate(
    mqttManager: MqttManager,
    deviceId: String,
) {
    mqttManager.controlDevice(
        deviceId = deviceId,
        action = "check_update"
    )
}
