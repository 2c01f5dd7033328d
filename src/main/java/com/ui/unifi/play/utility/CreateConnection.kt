/*
 * Hands the device to the manager's createConnection and suspends until that call returns.
 */
package com.ui.unifi.play.utility

import kotlinx.coroutines.CoroutineScope
import com.ui.unifi.play.model.data.device.AmpDevice

suspend fun CoroutineScope.createConnection(
    mqttManager: MqttManager,
    device: AmpDevice
) {
    mqttManager.createConnection(device)
}
