/*
 * Sends a device a locate command over MQTT, carrying the enable flag.
 */
package com.ui.unifi.play.model.repository.console

internal fun StandaloneDeviceRepository.locateDevice(id: String, enable: Boolean) {
    mqttManager.controlDevice(id, action = "locate") { put("enable", enable) }
}
