/*
 * Defines the three kinds of row in a device's general settings list: a device name, a group name,
 * or a device's group. Each row carries the ids and values it needs to render.
 */
package com.ui.unifi.play.viewmodel.data.device

import com.ui.unifi.play.ucore.data.Group
import model.DeviceModel

sealed class GeneralSettingsItemUiState {

    data class DeviceName(
        val deviceId: String,
        val deviceName: String
    ) : GeneralSettingsItemUiState()

    data class GroupName(
        val groupId: String,
        val groupName: String
    ) : GeneralSettingsItemUiState()

    data class DeviceGroup(
        val deviceId: String,
        val deviceName: String,
        val model: DeviceModel,
        val group: Group?,
        val consoleGroupSize: Int
    ) : GeneralSettingsItemUiState()

}
