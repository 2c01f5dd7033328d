/*
 * Describes a device's outer detail fields. The nullable ones may be absent, as UnknownDevice
 * leaves IP, firmware and uptime null.
 */
package com.ui.unifi.play.model.data.device.outer

import com.ui.unifi.play.ucore.data.ConnectType
import com.ui.unifi.play.viewmodel.data.DeviceStateType

/**
 * 用于 Outer 接口配置接口，
 */
interface IBaseOuterDeviceDetailData {
    val outerName: String
    val outerModel: String

    val outerMacAddress: String
    val outerIpAddress: String?

    val outerConnectionType: ConnectType?

    val outerFirmwareVersion: String?

    val outerUptime: Long?

    val outerStatus: DeviceStateType
}
