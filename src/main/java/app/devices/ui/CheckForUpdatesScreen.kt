/*
 * Connects the update-check screen to its view model. Screen state is collected and drawn inside
 * the scaffold, while the view model's events are routed to one of two actions: show an update
 * dialog or show a no-updates message. The device set from a DevicesAreUpdatable event is kept in
 * remembered local state until the user confirms or dismisses the dialog. Both of those clear it
 * again.
 */
package app.devices.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.audio4.DeviceList
import app.keys.observeFlow
import app.navigation.NavigateUpAction
import app.ui.screens.AppScaffold
import androidx.compose.ui.res.stringResource
import com.ui.unifi.play.R
import ui.component.toolbar.BackAction
import ui.component.toolbar.UiToolbar
import com.ui.unifi.play.update.presentation.CheckForUpdatesViewModel
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import kotlinx.coroutines.flow.SharedFlow

/**
 * Both formatters are created on first access and then reused by every composition in this file.
 */
private val timeFormatter = lazy {
    DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)
}

private val dateFormatter = lazy {
    DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
}

@Composable
fun CheckForUpdatesScreen(
    viewModel: CheckForUpdatesViewModel = hiltViewModel(),
    navigateUp: NavigateUpAction,
) {
    // Collected with lifecycle awareness, so collection pauses while the screen's lifecycle is
    // below the started state.
    val uiState by viewModel.state.collectAsStateWithLifecycle()

    CheckForUpdateContent(
        uiState = uiState,
        navigateUp = navigateUp,
        checkForUpdate = viewModel::checkForUpdate,
    )

    // Non-null only while the update dialog should be visible; confirming or dismissing resets it
    // to null, which removes the dialog.
    var devicesToUpdate by remember { mutableStateOf<DeviceList?>(null) }
    devicesToUpdate?.let {
        UpdateDeviceDialog(
            devicesToUpdate = it,
            updateDevice = { devices ->
                viewModel.updateDevice(devices)
                devicesToUpdate = null
            },
            dismissRequest = remember {
                { devicesToUpdate = null }
            }
        )
    }

    val view = LocalView.current
    // Remembered so the lambda keeps the same identity across recompositions, which keeps the
    // handler built by DeviceListContent's keyed remember from being rebuilt because of this
    // argument.
    val touchAction: (DeviceList) -> Unit = remember {
        { devicesToUpdate = it }
    }
    val popupAction: () -> Unit = {
        showNoUpdatesAvailableMessage(view)
    }

    // Routes each view-model event to either the dialog action or the no-updates message.
    DeviceListContent(
        eventFlow = viewModel.events,
        clickAction = touchAction,
        popupAction = popupAction,
    )
}

@Composable
private fun CheckForUpdateContent(
    uiState: CheckForUpdateScreenState,
    navigateUp: NavigateUpAction,
    checkForUpdate: () -> Unit
) {
    // Each formatter is wrapped in a remembered MutableState, so the content class reads it
    // through .value during composition.
    val timeFormatterState = remember {
        mutableStateOf(timeFormatter.value)
    }
    val dateFormatterState = remember {
        mutableStateOf(dateFormatter.value)
    }

    AppScaffold(
        topBar = { UiToolbar(title = stringResource(R.string.addon_index_title), navigation = BackAction.Instance, onNavigationClicked = navigateUp) },
        content = {
            with(
                WindowInsetsScaffoldContent(
                    uiState = uiState,
                    dateFormatterState = dateFormatterState,
                    timeFormatterState = timeFormatterState,
                    callback = checkForUpdate
                )
            ) {
                Content()
            }
        }
    )
}

@Composable
private fun DeviceListContent(
    eventFlow: SharedFlow<CheckForUpdatesEvent>,
    clickAction: (DeviceList) -> Unit,
    popupAction: () -> Unit
) {
    // Keyed on both actions, so a new handler is built whenever either lambda changes identity.
    // Updatable devices open the dialog, and the no-updates event shows the popup message.
    val state: (CheckForUpdatesEvent) -> Unit = remember(popupAction, clickAction) {
        { event ->
            when (event) {
                is DevicesAreUpdatable -> clickAction(event.devices)
                UpdatesAreNotAvailable -> popupAction()
            }
        }
    }

    observeFlow(eventFlow, null, state)
}
