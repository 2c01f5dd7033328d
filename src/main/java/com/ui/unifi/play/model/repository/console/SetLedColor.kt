/*
 * Sets a device's colours with an MQTT set_color command.
 */
package com.ui.unifi.play.model.repository.console

internal fun StandaloneDeviceRepository.setLedColor(deviceId: String, ledColorHex: String, syncInfo: Boolean) {
    mqttManager.controlDevice(deviceId, action = "set_color") {
        // The same hex string is sent for both the screen and the led.
        put("screen", ledColorHex)
        put("led", ledColorHex)
        put("info_sync", syncInfo)
    }
}
