/*
 * A composable pass-through that hands each of its parameters, unchanged and under the same name,
 * to DevicesScreen.DevicesList, adding no state, layout or logic of its own.
 */
package app.audio3

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.audio4.ItemList
import app.equalizer.ui.BiFunctionAdapter
import app.torvetor.NavigationCallbacks
import app.nav.graph.NavEventHandler
import app.ui.settings.ActionDispatcher

@Composable
fun DevicesContentAction(
    modifier: Modifier,
    notifications: ItemList,
    states: Boolean,
    devices: List<Any>,
    key: NavigationCallbacks,
    isMac: NavEventHandler,
    states2: BiFunctionAdapter,
    clickQuickPlay: ControlRepositoryHolder,
    onTouch: ControlRepositoryHolder,
    editPanelOpenedState: ControlRepositoryHolder,
    onCanGoNextChanged: ControlRepositoryHolder,
    onInfoToggleBroadcast: ControlRepositoryHolder,
    recyclerView: ActionDispatcher,
) {
    // Named arguments keep the mapping right even if DevicesList reorders its parameters, but the
    // five ControlRepositoryHolder values share one type, so swapping two of them here would still
    // compile.
    DevicesScreen.DevicesList(
        modifier = modifier,
        notifications = notifications,
        states = states,
        devices = devices,
        key = key,
        isMac = isMac,
        states2 = states2,
        clickQuickPlay = clickQuickPlay,
        onTouch = onTouch,
        editPanelOpenedState = editPanelOpenedState,
        onCanGoNextChanged = onCanGoNextChanged,
        onInfoToggleBroadcast = onInfoToggleBroadcast,
        recyclerView = recyclerView,
    )
}
