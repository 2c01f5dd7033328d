/*
 * Suspends until the manager's connection states report this device as Connected; first() then
 * cancels collection, and it throws if the flow ends before that.
 */
package com.ui.unifi.play.utility

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import com.ui.unifi.play.model.data.device.AmpDevice

suspend fun CoroutineScope.awaitConnected(
    mqttManager: MqttManager,
    device: AmpDevice
) {
    val connectionStates = mqttManager.connectionStates
    ConnectedDeviceFilter(connectionStates, device).first()
}
