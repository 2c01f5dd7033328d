/*
 * Immutable state that pairs a group id with its device items and member device list.
 */
package app.group.ui

import app.audio4.DeviceList
import app.audio4.ItemList

data class EditGroupUiState(
    val groupId: String,
    val devices: ItemList<DeviceItemUiState>,
    val groupDeviceIds: DeviceList,
)
