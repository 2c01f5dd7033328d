/*
 * Remembers which devices are adopted, tags them with the given Wi-Fi SSID, and logs their MACs.
 */
package com.ui.unifi.play.model.repository.console

import com.ui.unifi.play.ucore.data.DeviceState
import kotlinx.coroutines.flow.update
import logging.AppLogger

internal suspend fun StandaloneDeviceRepository.rememberConnectedDevices(wifiSsid: String) {
    // Only devices in the ADOPTED state count as connected; the rest are dropped.
    val connectedMacs = consoleLocalDataSource.getAllDevice()
        .filter { it.state == DeviceState.ADOPTED }
    // Replaces the whole previous state instead of merging into it.
    connectedDevicesState.update {
        StandaloneDeviceRepository.ConnectedDevicesState(
            wifiSsid = wifiSsid,
            devices = connectedMacs,
        )
    }
    val macsStr = connectedDevicesState.value?.devices?.joinToString { it.mac }
    AppLogger.info("rememberConnectedDevices: wifiSsid=$wifiSsid, macs=$macsStr")
}
