/*
 * Keeps a UI state listing the amp devices of the current space and marking the selected one. A
 * collection started in init on viewModelScope replaces the device list on each emission and
 * rebuilds the state. Code that changes selectedDeviceId must then call refreshState for uiState
 * to reflect it.
 */
package com.ui.unifi.play.common.presentation

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.ui.unifi.play.model.data.device.AmpDevice
import app.alarm.settings.DeviceUiState
import app.alarm.settings.DevicesUiState
import device.control.GroupDeviceSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import app.remote.EncryptedStorage
import app.console.tasks.MqttAwareViewModel

class SelectDeviceViewModel(
    application: Application,
    savedStateHandle: SavedStateHandle,
    playSharedPreferences: EncryptedStorage,
    spaceDeviceSource: GroupDeviceSource,
) : MqttAwareViewModel(application) {

    /**
     * Empty when no "deviceId" was passed in the saved state. The device list's click sets it
     * before refreshState.
     */
    var selectedDeviceId: String =
        savedStateHandle.get<String>("deviceId") ?: ""

    /**
     * Cleared and refilled on each flow emission, and read by refreshState.
     */
    private val devices = mutableListOf<AmpDevice>()

    /**
     * Starts with no selection, even when a deviceId was passed, until the first emission calls
     * refreshState.
     */
    private val state = MutableStateFlow(
        DevicesUiState(
            selectedDeviceId = "",
            devices = listOf()
        )
    )

    val uiState = state.asStateFlow()

    init {
        // Keeps the device list in sync with the devices of the space
        spaceDeviceSource.getSpaceDevicesFlow(true)
            .onEach { spaceDevices ->
                devices.clear()
                // Devices of any other type are dropped, so they never appear in the list.
                devices.addAll(spaceDevices.filterIsInstance<AmpDevice>())
                refreshState()
            }
            .launchIn(viewModelScope)
    }

    fun refreshState() {
        // Builds a fresh state from devices and selectedDeviceId and ignores the previous value;
        // only the device whose id equals selectedDeviceId gets selected = true.
        state.update {
            DevicesUiState(
                selectedDeviceId = selectedDeviceId,
                devices = devices.map {
                    DeviceUiState(
                        id = it.id,
                        model = it.model,
                        name = it.outerName,
                        selected = selectedDeviceId == it.id
                    )
                }
            )
        }
    }

}
