package app.devices3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.components.ThemedButton
import app.ui.components.UiButtonStyle
import app.ui.screens.AppScaffold
import app.ui.screens.NameField
import app.ui.screens.rememberNameFieldState
import com.ui.unifi.play.device.presentation.RenameDeviceViewModel
import ui.component.toolbar.BackAction
import ui.component.toolbar.UiToolbar

/**
 * The rename-device screen (route deviceRename), taken out of the merged SharedUtils.renderRenameDevice:
 * the name field with the device's current name; saving a valid name renames the device and goes
 * back. [navEvents] gets the view model's rename events (the device is gone).
 */
@Composable
fun RenameDeviceScreen(
    model: RenameDeviceViewModel = hiltViewModel(),
    navEvents: (Any?) -> Any?,
    onNavigateUp: () -> Unit,
) {
    val state by model.deviceName.collectAsState()
    // A blank name is rejected with its message (DeviceBinaryFunction kind 14, the device-name check).
    val nameState = rememberNameFieldState(
        state.initialDeviceName,
        stringResource(2131886545),
        onNameChanged = { _: String -> },
        nameValidation = { context, name -> if (name.isBlank()) context.getString(2131886546) else null },
        onNameValidated = { name: String -> model.renameDevice(name, onNavigateUp) },
    )
    // GeneralUtils.NameTextField(title, null, nameState, hint, false, onNavigateUp): toolbar with the
    // save action (ScreenSlots/ToolbarSlots) over the scrolling name field (ScrollColumnSlot).
    AppScaffold(
        topBar = {
            UiToolbar(
                title = stringResource(2131886490),
                navigation = BackAction.Instance,
                onNavigationClicked = onNavigateUp,
                actions = {
                    Modifier.ThemedButton(
                        text = stringResource(2131887032),
                        enabled = nameState.characterError.value == null,
                        kind = UiButtonStyle.DEFAULT,
                        onClick = { nameState.validate() },
                    )
                },
            )
        },
    ) {
        Column(
            modifier = Modifier.fillMaxSize().padding(16.dp).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
        ) {
            NameField(state = nameState, hint = stringResource(2131886547))
        }
    }
    // Keyed on Unit, so event observation starts once when this enters composition and is
    // not restarted on recomposition.
    LaunchedEffect(Unit) {
        model.observeEvents(navEvents)
    }
}
