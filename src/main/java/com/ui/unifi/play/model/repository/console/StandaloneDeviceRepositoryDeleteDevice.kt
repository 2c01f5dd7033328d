/*
 * Removes a device from local storage, and unless updateLocalOnly is set, first sends a factory
 * reset and later drops its MQTT connection.
 */
package com.ui.unifi.play.model.repository.console

import com.ui.unifi.play.model.data.device.AmpDevice
import kotlinx.coroutines.delay

internal suspend fun StandaloneDeviceRepository.deleteDeviceAndDisconnect(device: AmpDevice, updateLocalOnly: Boolean) {
        if (updateLocalOnly) {
            consoleLocalDataSource.deleteDevice(device.id)
        } else {
            mqttManager.controlDevice(deviceId = device.id, action = "factory_reset")
            consoleLocalDataSource.deleteDevice(device.id)
            // If the coroutine is cancelled during this wait, removeConnection is skipped, though
            // the local record is already deleted.
            delay(5000L)
            mqttManager.removeConnection(device.id)
        }
    }
