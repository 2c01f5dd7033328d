package app.device

import app.navigation.GroupDevice
import com.ui.unifi.play.model.data.device.AmpDevice

/**
 * A group's member list as the speakers store it: one entry a device, by MAC, with its model code;
 * the device that hosts the group's stream is marked host.
 */
fun toGroupDeviceList(devices: List<AmpDevice>): List<GroupDevice> = devices.map { device ->
    GroupDevice(
        deviceId = device.id,
        type = device.model.primaryModelCode,
        mac = device.mac,
        name = device.name,
        ip = device.ip,
        host = !device.info.hostingGroupId.isNullOrBlank(),
    )
}
