/*
 * A composable pass-through that forwards its UI state and each of its callbacks, unchanged and
 * under matching names, to DevicesScreen.DevicesBody, with no state, layout or logic of its own.
 */
package app.audio3

import androidx.compose.runtime.Composable
import app.audio4.ItemList
import app.devices.actions.AllDeviceScreenUiState
import app.equalizer.ui.BiFunctionAdapter
import app.torvetor.NavigationCallbacks
import app.nav.graph.NavEventHandler
import app.ui.settings.ActionDispatcher

@Composable
fun ScreenContentAction(
    state: AllDeviceScreenUiState,
    notifications: ItemList,
    forceOnMac: Boolean,
    onAddDevice: NavigationCallbacks,
    deviceSelectionState: NavEventHandler,
    onDeselectAll: BiFunctionAdapter,
    onDeleteDevices: ControlRepositoryHolder,
    onGroupChanged: ControlRepositoryHolder,
    onSwitchMode: ControlRepositoryHolder,
    onSaveToMainGroup: ControlRepositoryHolder,
    onReloadNow: ControlRepositoryHolder,
    onStartAlarmActivityAction: ActionDispatcher,
) {
    // Parameters map to DevicesBody by name, so order does not matter. The five
    // ControlRepositoryHolder callbacks share one type, though, so a swapped pair (say
    // onDeleteDevices and onReloadNow) would still compile and wire the wrong action.
    DevicesScreen.DevicesBody(
        state = state,
        notifications = notifications,
        forceOnMac = forceOnMac,
        onAddDevice = onAddDevice,
        deviceSelectionState = deviceSelectionState,
        onDeselectAll = onDeselectAll,
        onDeleteDevices = onDeleteDevices,
        onGroupChanged = onGroupChanged,
        onSwitchMode = onSwitchMode,
        onSaveToMainGroup = onSaveToMainGroup,
        onReloadNow = onReloadNow,
        onStartAlarmActivityAction = onStartAlarmActivityAction,
    )
}
