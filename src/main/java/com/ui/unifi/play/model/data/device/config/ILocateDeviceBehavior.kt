/*
 * Reports whether a device is currently locating; the base Device returns false.
 */
package com.ui.unifi.play.model.data.device.config

/**
 * 用于定位设备，寻址设备。
 */
interface ILocateDeviceBehavior {
    fun isLocating(): Boolean
}
