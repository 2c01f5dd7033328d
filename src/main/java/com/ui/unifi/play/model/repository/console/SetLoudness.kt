/*
 * Switches a device's loudness on or off with an MQTT set_loudness command.
 */
package com.ui.unifi.play.model.repository.console

internal fun StandaloneDeviceRepository.setLoudness(id: String, loudness: Boolean) {
    mqttManager.controlDevice(id, action = "set_loudness") {
        put("loudness", loudness)
    }
}
