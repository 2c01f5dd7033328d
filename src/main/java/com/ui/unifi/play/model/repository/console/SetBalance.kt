/*
 * Sends a set_balance command over MQTT with the balance value and info_sync flag.
 */
package com.ui.unifi.play.model.repository.console

internal fun StandaloneDeviceRepository.setBalance(id: String, balance: Int, isInfoSync: Boolean) {
    mqttManager.controlDevice(id, action = "set_balance") {
        put("balance", balance)
        put("info_sync", isInfoSync)
    }
}
