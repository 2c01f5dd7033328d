/*
 * Drives the create-group screen: CreateGroupContent feeds the view model's state into
 * CreateGroupForm and turns its events into either a lock/unpair confirmation dialog or navigation
 * up. The form owns the name field and the device selection. The toolbar button validates the
 * name, and only a valid name reaches onCreate, together with the selected ungrouped device ids.
 * An answer to the confirmation dialog goes back to the model through confirmLockUnpair.
 */
package app.group.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.broadcast.showLockUnpairDialog
import app.broadcast.rememberGroupState
import app.group.ops.CreateGroupConfirmation
import app.keys.observeFlow
import app.navigation.NavigateUpAction
import androidx.compose.ui.platform.LocalContext
import com.ui.unifi.play.R
import content.description.ResStringWithParams
import ui.component.toolbar.Text
import ui.component.toolbar.UiToolbar
import ui.component.toolbar.UiToolbarTextButton
import app.ui.scaffold.WindowInsetHandlingScaffold
import app.ui.screens.rememberNameFieldState
import com.ui.unifi.play.group.presentation.CreateGroupViewModel
import com.ui.unifi.play.ucore.data.StreamBroadcastingMode

@Composable
fun CreateGroupContent(
	model: CreateGroupViewModel = hiltViewModel(),
	navAction: NavigateUpAction
) {
	// Collection follows the lifecycle, so state updates stop while the screen is below STARTED
	// and resume with the latest value.
	val state by model.uiState.collectAsStateWithLifecycle()
	CreateGroupForm(
		state = state,
		onModeChange = model::setStreamBroadcastingMode,
		onCreate = model::checkAndCreateGroup,
		onClose = navAction
	)

	// Held with remember rather than rememberSaveable, so a pending confirmation is lost if the
	// activity is recreated.
	var confirmation by remember {
		mutableStateOf<CreateGroupConfirmation?>(null)
	}

	// The handler is rebuilt only when navAction changes; every event other than
	// PromptConfirmation, whatever its type, closes the screen.
	model.events.observeFlow(
		null,
		remember(navAction) {
			{ event ->
				if (event is PromptConfirmation) {
					confirmation = event.confirmation
				} else {
					navAction()
				}
			}
		}
	)

	// Both an answer and a dismissal clear confirmation first, so the dialog leaves composition on
	// the next recomposition; only an answer reaches the model.
	confirmation?.let {
		showLockUnpairDialog(
			confirmation = it,
			action = { confirmed ->
				confirmation = null
				model.confirmLockUnpair(confirmed)
			},
			onDismiss = remember { { confirmation = null } }
		)
	}
}

@Composable
fun CreateGroupForm(
	state: CreateGroupUiState,
	onModeChange: (StreamBroadcastingMode) -> Unit,
	onCreate: (String, List<String>) -> Unit,
	onClose: () -> Unit
) {

	// May be null, in which case the keyboard is simply not hidden before creating.
	val controller = LocalSoftwareKeyboardController.current

	val deviceMultiSelectState = rememberGroupState()

	// A null suggested name starts the field empty.
	val headerState = rememberNameFieldState(
		initialName = state.nextGroupName.orEmpty(),
		characterErrorMessage = stringResource(id = R.string.gp_name_placeholder),
		// DeviceBinaryFunction kind 2: a blank name is refused with its message.
		nameValidation = { context, name -> if (name.isBlank()) context.getString(2131886566) else null },
		onNameValidated = remember(state, controller, deviceMultiSelectState, onCreate) {
			{ validatedName: String ->
				// DialogEventHandler's body: hide the keyboard, then create with the selected
				// devices that are in no group yet (an id missing from state.devices counts as
				// ungrouped).
				controller?.hide()
				// Example: if a, b and c are selected, a has a null groupId, b has a group and c
				// is not in state.devices, the result is [a, c].
				val notAssigned = deviceMultiSelectState.deviceModels.filter { deviceModel ->
					state.devices.find { it.id == deviceModel }?.groupId == null
				}
				onCreate(validatedName, notAssigned)
			}
		}
	)
	// The toolbar and ScaffoldContent share one deviceMultiSelectState, so picking devices in
	// GroupSection is what enables the create button.
	WindowInsetHandlingScaffold(
		// ScreenSlots(onBack, NameFieldState, selection)'s toolbar: cancel text, create button
		// enabled once a device is selected; it validates the name, which then creates.
		topBar = {
			UiToolbar(
				title = stringResource(2131886298),
				navigation = Text(ResStringWithParams(2131886212)),
				onNavigationClicked = onClose,
				actions = {
					UiToolbarTextButton(
						text = stringResource(2131887032),
						enabled = deviceMultiSelectState.deviceModels.isNotEmpty(),
						onClick = { headerState.validate() },
					)
				},
			)
		},

		content = {
			ScaffoldContent(
				state = state,
				headerState = headerState,
				onEvent = onModeChange,
				selectState = deviceMultiSelectState
			).Content()
		}
	)
}
