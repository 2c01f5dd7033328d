/*
 * Holds one device's id, model, display name and selection flag.
 */
package app.alarm.settings

import model.DeviceModel

data class DeviceUiState(
    val id: String,
    val model: DeviceModel,
    val name: String,
    val selected: Boolean,
)
