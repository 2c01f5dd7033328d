/*
 * Maps an integer action id to one operation on a receiver passed in untyped, so a single function
 * object can stand in for many UI callbacks. invoke casts receiver to the type its id expects, so
 * pairing an id with the wrong receiver type throws ClassCastException. Several view model
 * branches start coroutines in viewModelScope and return before that work finishes. Only ids 6 and
 * 7 return a computed value. Every other branch returns Unit, and any id not matched by 0 to 19
 * clears the dialog state of an AlarmDialogController.
 */
package app.ui.settings

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.clearText
import androidx.compose.ui.focus.FocusRequester
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import app.device.DeviceVolume
import app.player.ui.AlarmDialogController
import app.ui.screens.NameFieldState
import com.ui.unifi.play.navigation.Screen
import com.ui.unifi.play.quiet.presentation.QuietViewModel
import com.ui.unifi.play.viewmodel.data.device.DeviceDetailUiState
import com.ui.unifi.play.viewmodel.devices.DeviceDetailViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.descriptors.SerialDescriptor
import logging.AppLogger
import serialization.computeDescriptorValue

// Runs the bound action selected by actionId on receiver.
class ActionDispatcher(
    private val actionId: Int,
    private val receiver: Any
) : () -> Any? {
    /**
     * Dispatch is a single when over actionId, and branches that do not return early fall through
     * to the Unit return at the end.
     */
    override operator fun invoke(): Any? {
        when (actionId) {
            0 -> (receiver as FocusRequester).requestFocus()
            1 -> (receiver as TextFieldState).clearText()
            2 -> (receiver as NameFieldState).applyEqualizer()
            // Ids 3, 4 and 5 share this navigation target, so each of them pushes the standalone
            // device setup route.
            3 -> (receiver as NavHostController).navigate(Screen.SelectSetupStandaloneDevice.route)
            4 -> (receiver as NavHostController).navigate(Screen.SelectSetupStandaloneDevice.route)
            5 -> (receiver as NavHostController).navigate(Screen.SelectSetupStandaloneDevice.route)
            // Ids 6 and 7 return the descriptor value directly, so the caller receives it as the
            // result of invoke.
            6 -> return (receiver as SerialDescriptor).computeDescriptorValue()
            7 -> return (receiver as SerialDescriptor).computeDescriptorValue()
            8 -> (receiver as DeviceDetailViewModel).let { vm ->
                vm.viewModelScope.launch {
                    // The dialog flag is set inside a launched coroutine, so it changes after
                    // invoke has already returned.
                    vm.updateAlarmPickerState { it.copy(showDialog = true) }
                }
            }
            9 -> (receiver as DeviceDetailViewModel).let { vm ->
                vm.uiStateFlow.update { it.copy(gains = DeviceDetailUiState.INITIAL_GAINS) }
                vm.applyEqualizer(immutable = true)
            }
            10 -> (receiver as DeviceDetailViewModel).applyEqualizer(true)
            11 -> (receiver as DeviceDetailViewModel).let { vm ->
                val device = vm.ampDevice
                val controller = vm.equalizerController
                // The device and controller are read once before execute and captured by the
                // lambda passed to it; ids 11 and 15 run this same call.
                controller.execute { controller.applyToAll(device) }
            }
            12 -> (receiver as DeviceDetailViewModel).let { vm ->
                val device = vm.ampDevice
                val controller = vm.equalizerController
                controller.execute { controller.downloadToAmp(device) }
            }
            13 -> (receiver as DeviceDetailViewModel).let { vm ->
                val device = vm.ampDevice
                val controller = vm.equalizerController
                controller.execute { controller.applyNower(device) }
            }
            14 -> (receiver as DeviceDetailViewModel).let { vm ->
                val id = vm.uiState.value.activeAlarm?.alarmId ?: run {
                    AppLogger.error("Invalid alarm id"); null
                }
                if (id != null) {
                    vm.viewModelScope.launch { vm.saveAlarmSettings(id) }
                }
            }
            15 -> (receiver as DeviceDetailViewModel).let { vm ->
                val device = vm.ampDevice
                val controller = vm.equalizerController
                controller.execute { controller.applyToAll(device) }
            }
            16 -> (receiver as DeviceDetailViewModel).let { vm ->
                val deviceId = vm.deviceId
                val gain = vm.uiStateFlow.value.volume
                // A null volume skips the call. Otherwise one DeviceVolume holding this device id
                // and the current gain value is sent together with volumeListener.
                if (gain != null) {
                    vm.volumeManager.setVolumes(listOf(DeviceVolume(deviceId, gain.value, null)), true, vm.volumeListener)
                }
            }
            17 -> (receiver as DeviceDetailViewModel).let { vm ->
                val deviceId = vm.deviceId
                val gain = vm.uiStateFlow.value.volume
                if (gain != null) {
                    vm.volumeManager.setVolumes(listOf(DeviceVolume(deviceId, gain.value, null)), true, vm.volumeListener)
                }
            }
            18 -> (receiver as QuietViewModel).let { vm ->
                val state = vm.uiState.value
                // An empty repeat set blocks saving and only triggers the notification.
                if (state.repeat.isEmpty()) {
                    vm.viewModelScope.launch { vm.notifyEmptyRepeat() }
                } else {
                    val initialId = vm.initialId.value
                    val draft = vm.draft.value
                    val id = draft.id
                    // An entry whose id was changed is saved as a new one
                    val idChanged = !initialId.isNullOrEmpty() && initialId != id
                    // For example, an initialId of "a" with a draft id of "b" gives idChanged true
                    // and the action "add". A draft id of "a" gives "mod", but only while
                    // editingEntry is set. A null or empty initialId never counts as changed.
                    val action = if (vm.editingEntry != null && !idChanged) "mod" else "add"
                    vm.viewModelScope.launch { vm.saveEntry(id, action, draft, idChanged) }
                }
            }
            19 -> (receiver as QuietViewModel).let { vm ->
                vm.viewModelScope.launch { vm.reload() }
            }
            else -> (receiver as AlarmDialogController).setDialogState(null)
        }
        // Every branch reaches this line except ids 6 and 7.
        return Unit
    }
}
