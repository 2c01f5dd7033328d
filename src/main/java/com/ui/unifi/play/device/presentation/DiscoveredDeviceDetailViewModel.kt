/*
 * Builds a fixed detail state for a discovered device from navigation arguments in the saved state
 * handle. The arguments are read once at construction, and the state never changes after that.
 */
package com.ui.unifi.play.device.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.devices3.DiscoveredDeviceUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import model.DeviceModel

class DiscoveredDeviceDetailViewModel(
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    val state: StateFlow<DiscoveredDeviceUiState>

    init {
        val type = savedStateHandle.get<String>("type")
            ?: throw IllegalStateException("There is no param `type` in the stateHandle.")
        // The string must match a DeviceModel constant name exactly, because valueOf throws
        // IllegalArgumentException otherwise. A bad model value therefore fails construction just
        // as a missing one does.
        val model = savedStateHandle.get<String>("model")?.let(DeviceModel::valueOf)
            ?: throw IllegalStateException("There is no param `model` in the stateHandle.")
        val mac = savedStateHandle.get<String>("mac")
            ?: throw IllegalStateException("There is no param `mac` in the stateHandle.")
        // Unlike type, model and mac, name falls back to a default, and version may stay null.
        val name = savedStateHandle.get<String>("name") ?: "PowerAmp"
        val version = savedStateHandle.get<String>("version")
        // Only a type of exactly "new" sets the first flag. Any other value, such as "New", gives
        // false.
        state = MutableStateFlow(
            DiscoveredDeviceUiState(type == "new", model, mac, name, version)
        ).asStateFlow()
    }
}
