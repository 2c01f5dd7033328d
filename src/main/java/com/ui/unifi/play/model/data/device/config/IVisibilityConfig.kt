/*
 * Decides separately whether a device appears in the device list and in groups.
 */
package com.ui.unifi.play.model.data.device.config

/**
 * 可见性配置接口，
 */
interface IVisibilityConfig {

    val isVisibleInDeviceList: Boolean

    val isVisibleInGroup: Boolean
}
