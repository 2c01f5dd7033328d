/*
 * Turns a device's equalizer on or off with an MQTT set_eq_enable command.
 */
package com.ui.unifi.play.model.repository.console

internal fun StandaloneDeviceRepository.setEqualizerEnabled(id: String, enable: Boolean) {
    mqttManager.controlDevice(id, action = "set_eq_enable") {
        put("enable", enable)
    }
}
