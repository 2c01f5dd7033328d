/*
 * Holds the state of the rename screen for one device. The initial name is decoded from navigation
 * arguments, renameDevice writes a new name, and renameEventFlow emits the device id when the
 * device goes away. The init block watches the device through GroupActions and emits whenever it
 * turns absent, including when it is already absent at the first emission. observeEvents hands
 * collection over to RenameDeviceCollector.
 */
package com.ui.unifi.play.device.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.devices5.DeviceController
import app.devices3.RenameDeviceCollector
import app.devices3.RenameDeviceEvent
import app.devices3.RenameDeviceSaveAction
import app.devices3.RenameDeviceUiState
import app.group.ops.GroupActions
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.remote.EncryptedStorage

class RenameDeviceViewModel(
    savedStateHandle: SavedStateHandle,
    groupActions: GroupActions,
    private val playSharedPreferences: EncryptedStorage,
    private val externalScope: CoroutineScope,
    private val deviceController: DeviceController
) : ViewModel() {
    /**
     * This is initialized before the init block runs, so the removal watcher there can already use
     * it.
     */
    val deviceId: String = savedStateHandle.get<String>("deviceId")
        ?: throw IllegalStateException("There is no param `deviceId` in the stateHandle.")

    private val _renameEvents: MutableSharedFlow<String>
    val renameEventFlow: SharedFlow<String>

    val deviceName: StateFlow<RenameDeviceUiState>

    init {
        val encodedDeviceName = savedStateHandle.get<String>("deviceName")
            ?: throw IllegalStateException("There is no param `deviceName` in the stateHandle.")
        val deviceRemovedFlow = groupActions.observeDevice(deviceId)
            .map { device -> device == null }
            .distinctUntilChanged()
        // This must be assigned before the watcher at the end of init starts, since the watcher
        // emits into it. With no replay and no buffer, an id emitted while nobody collects
        // renameEventFlow is dropped.
        _renameEvents = MutableSharedFlow()
        renameEventFlow = _renameEvents.asSharedFlow()
        // The device name arrives URL-encoded as a navigation argument
        deviceName = MutableStateFlow(
            RenameDeviceUiState(
                initialDeviceName = URLDecoder.decode(encodedDeviceName, StandardCharsets.UTF_8.toString())
            )
        ).asStateFlow()
        // Because of distinctUntilChanged, one removal emits once. For example, the states
        // present, absent, absent map to false, true, true and collapse to false, true, which
        // gives a single emit.
        deviceRemovedFlow
            .onEach { removed -> if (removed) _renameEvents.emit(deviceId) }
            .launchIn(viewModelScope)
    }

    val deviceRepository: DeviceController get() = deviceController

    /**
     * This is a separate stream of RenameDeviceEvent values, and the removal watcher in init never
     * emits into it.
     */
    val mutableRenameEventFlow = MutableSharedFlow<RenameDeviceEvent>()

    /**
     * Saves the trimmed name on the device, then leaves the screen. A blank name is not sent.
     */
    fun renameDevice(deviceName: String, navigateUp: () -> Unit) {
        // Whitespace-only input such as "   " also counts as blank, so it returns without
        // launching anything.
        if (deviceName.isBlank()) return
        viewModelScope.launch {
            RenameDeviceSaveAction(this@RenameDeviceViewModel, deviceName)
            // navigateUp runs only after the save step returns on the same coroutine. If that step
            // throws, or viewModelScope is cancelled first, the screen is not left.
            navigateUp()
        }
    }

    // Leaves the device's screens once the device is gone.
    suspend fun observeEvents(navigateUp: (Any?) -> Any?) = RenameDeviceCollector(this, navigateUp)
}
