/*
 * Builds the all-devices screen. DevicesRoute reads device cards from the view model and creates
 * the callbacks, DevicesBody fills the screen, and DevicesList stacks notifications, an optional
 * loading card and a two-column card grid in one scrolling column. Each card action is a
 * DeviceActions for a different slot on the same view model. Navigation goes through two
 * NavEventHandlers on the current nav controller: one consumes view model events and the other
 * receives card taps.
 */
package app.audio3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.audio4.ItemList
import app.devices.actions.AllDeviceScreenUiState
import app.torvetor.NavigationCallbacks
import androidx.compose.ui.viewinterop.AndroidView
import app.keys.observeFlow
import app.ui.LoadingAnimationView
import app.nav.graph.AppLocals
import app.nav.graph.NavEventHandler
import app.notifications.NotificationList
import app.ui.screens.GridLayout
import com.ui.core.ui.component.settings.UiSettingsCard
import com.ui.unifi.play.viewmodel.data.device.DeviceCardUiState
import com.ui.unifi.play.viewmodel.devices.AllDeviceViewModel

@Composable
fun DevicesList(
    modifier: Modifier,
    onLearnClick: ItemList<Any>,
    onLogClick: Boolean,
    devices: List<DeviceCardUiState>,
    onRetry: NavigationCallbacks,
    mainScreenViewModel: NavEventHandler,
    onOpenDevice: (String, Int) -> Unit,
    onEdit: DeviceActions,
    onUnregister: DeviceActions,
    onForget: DeviceActions,
    onRename: DeviceActions,
    onTest: DeviceActions,
    headerActionDispatcher: () -> Unit
) {
    Column(
        modifier = modifier
            .padding(16.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Notifications only take a slot when the list has items, so an empty list adds no spacing
        // gap.
        if (!onLearnClick.isEmpty()) {
            NotificationList(
                modifier = null,
                item = onLearnClick,
                itemContext = 0,
                onClick = onRetry
            )
        }
        if (onLogClick) {
            // NavigationLambda kind 7's view: the loading animation (its waiting text is no string
            // of this app's resources, so the view keeps its own loading text).
            UiSettingsCard {
                AndroidView(factory = { context -> LoadingAnimationView(context).apply { updateViews() } })
            }
        }
        GridLayout(modifier = Modifier, columnCount = 2) {
            // Arguments are positional: onOpenDevice fills the (String, Int) retry slot, onEdit
            // fills the click action, and the NavEventHandler becomes the navigator that receives
            // a tapped card's state.
            DeviceCardList(devices, onOpenDevice, onEdit, onUnregister, onForget, onRename, onTest, headerActionDispatcher, mainScreenViewModel)
        }
    }
}

@Composable
fun DevicesRoute(
    groupScreenViewModel: AllDeviceViewModel,
    onLearnClick: ItemList<Any>,
    onLogClick: Boolean = false,
    mainScreenViewModel: NavigationCallbacks,
    onOpenDevice: () -> Unit
) {
    // collectAsState recomposes the route whenever the view model publishes new cards.
    val uiState = groupScreenViewModel.deviceCards.collectAsState()
    val navController = AppLocals.LocalNavController.current
    // The nav controller from the local must be a NavHostController, or this cast throws.
    val eventHandler = NavEventHandler(navController as NavHostController, 4)
    // Kind 5 reaches each card as its navigator.
    val emptyFunction = NavEventHandler(navController, 5)

    // Every event the view model emits is forwarded to the kind 4 handler.
    observeFlow(groupScreenViewModel.eventFlow, null) { eventHandler(it) }

    DevicesBody(
        state = uiState.value,
        notifications = onLearnClick,
        onLogClick = onLogClick,
        onRetry = mainScreenViewModel,
        mainScreenViewModel = emptyFunction,
        onOpenDevice = { id, volume -> groupScreenViewModel.setDeviceVolume(volume, id, false) },
        onEdit = DeviceActions(groupScreenViewModel, 0),
        onUnregister = DeviceActions(groupScreenViewModel, 1),
        onForget = DeviceActions(groupScreenViewModel, 2),
        onRename = DeviceActions(groupScreenViewModel, 3),
        onTest = DeviceActions(groupScreenViewModel, 4),
        headerActionDispatcher = onOpenDevice
    )
}

@Composable
fun DevicesBody(
    state: AllDeviceScreenUiState,
    notifications: ItemList<Any>,
    onLogClick: Boolean,
    onRetry: NavigationCallbacks,
    mainScreenViewModel: NavEventHandler,
    onOpenDevice: (String, Int) -> Unit,
    onEdit: DeviceActions,
    onUnregister: DeviceActions,
    onForget: DeviceActions,
    onRename: DeviceActions,
    onTest: DeviceActions,
    headerActionDispatcher: () -> Unit
) {
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        DevicesList(
            modifier = Modifier,
            onLearnClick = notifications,
            onLogClick = onLogClick,
            devices = state.devices,
            onRetry = onRetry,
            mainScreenViewModel = mainScreenViewModel,
            onOpenDevice = onOpenDevice,
            onEdit = onEdit,
            onUnregister = onUnregister,
            onForget = onForget,
            onRename = onRename,
            onTest = onTest,
            headerActionDispatcher = headerActionDispatcher
        )
    }
}
