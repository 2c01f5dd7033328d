/*
 * Sends the device a set_vol_limit control command carrying the limit as percentage and the
 * info_sync flag.
 */
package com.ui.unifi.play.model.repository.console

internal fun StandaloneDeviceRepository.setVolumeLimit2(deviceId: String, volumeLimit: Int, isInfoSync: Boolean) {
    mqttManager.controlDevice(deviceId, action = "set_vol_limit") {
        this["percentage"] = volumeLimit
        this["info_sync"] = isInfoSync
    }
}
