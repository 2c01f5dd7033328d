/*
 * Holds a group's fixed name and its selected device ids in Compose snapshot state, so assigning
 * deviceModels recomposes readers.
 */
package app.broadcast

import androidx.compose.runtime.mutableStateOf
import app.audio4.DeviceList

class GroupState(
    val name: String?,
    groupDeviceIds: DeviceList
) {
    private val _deviceModels = mutableStateOf(groupDeviceIds)
    var deviceModels: DeviceList
        get() = _deviceModels.value
        set(value) {
            _deviceModels.value = value
        }
}
