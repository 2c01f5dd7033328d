/*
 * Issues a set_persistent_dashboard control action for one device through the repository's MQTT
 * manager.
 */
package com.ui.unifi.play.model.repository.console

class PersistentUpdate(
    private val repository: StandaloneDeviceRepository,
    private val id: String,
    private val persistent: Boolean,
) {

    suspend operator fun invoke() {
        repository.mqttManager.controlDevice(id, action = "set_persistent_dashboard") {
            // Both values use the same action; only enable carries the flag.
            this["enable"] = persistent
        }
    }
}
