/*
 * Issues a set_sync_devices control action for one device through the repository's MQTT manager.
 */
package com.ui.unifi.play.model.repository.console

class GroupSynchronizeUpdate(
    private val repository: StandaloneDeviceRepository,
    private val id: String,
    private val sync: Boolean
) {

    suspend operator fun invoke() {
        repository.mqttManager.controlDevice(id, action = "set_sync_devices") {
            // Both values use the same action; only enable carries the flag.
            this["enable"] = sync
        }
    }
}
