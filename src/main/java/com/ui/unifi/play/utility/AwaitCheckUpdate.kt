/*
 * Suspends until the device's info events yield one value that passes CheckUpdateInfoFilter, then
 * stops collecting and discards it.
 */
package com.ui.unifi.play.utility

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

suspend fun CoroutineScope.awaitCheckUpdate(
    mqttManager: MqttManager,
    deviceId: String,
) {
    val infoEvents = mqttManager.getInfoEvents(deviceId)
    CheckUpdateInfoFilter(infoEvents).first()
}
