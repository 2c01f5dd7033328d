/*
 * Builds a DeviceInformationUiState from an AmpDevice. It copies the name, model and state type
 * directly and passes the other fields through helpers that turn values into null for states where
 * they do not apply.
 */
package com.ui.unifi.play.model.data.mapper

import androidx.annotation.VisibleForTesting
import app.keys.formatMacAddress
import com.ui.unifi.play.model.data.device.AmpDevice
import com.ui.unifi.play.model.data.device.Device
import com.ui.unifi.play.ucore.data.ConnectType
import com.ui.unifi.play.viewmodel.data.DeviceStateType
import com.ui.unifi.play.viewmodel.data.device.DeviceInformationUiState

internal class DeviceInformationViewDataFactory {
    fun createDeviceInformation(
        device: AmpDevice
    ) : DeviceInformationUiState {

        return DeviceInformationUiState(
            name = device.outerName,
            model = device.model,
            status = device.deviceStateType,
            uptime = getUptime(device),
            firmwareVersion = getFirmwareVersion(device),
            connectionType = getConnectionType(device),
            macAddress = getMacAddress(device),
            ipAddress = getIpAddress(device)
        )
    }

    /**
     * Foreign-adopted devices get no connection type; any other state returns the enum name, such
     * as WiFi.
     */
    @VisibleForTesting
    fun getConnectionType(device: AmpDevice): String? {
        val status = device.deviceStateType
        if (status == DeviceStateType.DEVICE_STATE_TYPE_FOREIGN_ADOPTED) {
            return null
        }
        return device.extraInfo.connectionType.name
    }

    /**
     * Blank means empty or only whitespace, so both cases become null.
     */
    @VisibleForTesting
    fun getFirmwareVersion(device: AmpDevice): String? {
        val firmwareVersion = device.firmwareVersion
        return if (firmwareVersion.isBlank()) {
            null
        } else {
            firmwareVersion
        }
    }

    /**
     * The IP is withheld only when the device is discovered over WiFi; a discovered device on
     * another connection type still returns its ip.
     */
    @VisibleForTesting
    fun getIpAddress(device: AmpDevice): String? {
        val status = device.deviceStateType
        if (status == DeviceStateType.DEVICE_STATE_TYPE_DISCOVERED
            && device.extraInfo.connectionType == ConnectType.WiFi
        ) {
            return null
        }
        return device.ip
    }

    /**
     * Takes any Device, not just AmpDevice, and formats with the same false flag as
     * outerMacAddress.
     */
    @VisibleForTesting
    fun getMacAddress(device: Device): String {
        return device.mac.formatMacAddress(false)
    }


    /**
     * Returns the last boot timestamp for the five listed states and null for every other state.
     */
    @VisibleForTesting
    fun getUptime(device: AmpDevice): Long? {
        val status = device.deviceStateType
        return when (status) {
            DeviceStateType.DEVICE_STATE_TYPE_DISCOVERED,
            DeviceStateType.DEVICE_STATE_TYPE_ADOPTING,
            DeviceStateType.DEVICE_STATE_TYPE_ADOPTED,
            DeviceStateType.DEVICE_STATE_TYPE_ONLINE,
            DeviceStateType.DEVICE_STATE_TYPE_LOCATING -> device.lastBootTimestamp
            else -> null
        }
    }
}
