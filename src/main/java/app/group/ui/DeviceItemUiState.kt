/*
 * One device row, with its lock flag and any current group.
 */
package app.group.ui

import model.DeviceModel

data class DeviceItemUiState(
    val id: String,
    val model: DeviceModel,
    val name: String,
    val locked: Boolean,
    val groupId: String?,
    val groupName: String?,
)
