/*
 * Sends an MQTT set_led_brightness command, with brightness under "value" plus the info_sync flag.
 */
package com.ui.unifi.play.model.repository.console

internal fun StandaloneDeviceRepository.setLedBrightness(deviceId: String, brightness: Int, syncInfo: Boolean) {
    mqttManager.controlDevice(deviceId, action = "set_led_brightness") {
        put("value", brightness)
        put("info_sync", syncInfo)
    }
}
