/*
 * Asks a device over MQTT to switch to the given audio source.
 */
package com.ui.unifi.play.model.repository.console

internal fun StandaloneDeviceRepository.setAudioSource(id: String, source: String) {
    mqttManager.controlDevice(id, action = "set_audio_src") {
        put("source", source)
    }
}
