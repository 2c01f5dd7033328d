package com.ui.unifi.play.model.repository.ble.message

/**
 * Body of the BLE "manage" request that hands the speaker its Wi-Fi network.
 */
data class ManagePayload(
    val wifi: ManageWifi,
)

data class ManageWifi(
    val ssid: String,
    val password: String,
)
