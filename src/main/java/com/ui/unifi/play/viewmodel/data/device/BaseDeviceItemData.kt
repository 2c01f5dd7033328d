/*
 * Sealed base that gives device list rows a shared id, title and model.
 */
package com.ui.unifi.play.viewmodel.data.device

import model.DeviceModel

sealed class BaseDeviceItemData {
    abstract val id: String
    abstract val title: String
    abstract val model: DeviceModel
}
