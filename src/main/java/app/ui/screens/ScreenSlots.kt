/*
 * Builds screen headers as composable lambdas, with one overload per screen state, picked by
 * parameter types. Each overload only captures its arguments. The stringResource lookups and
 * drawing happen only when the caller invokes the lambda during composition. Most overloads wrap
 * UiToolbar with a title, a back arrow or text label for navigation, and an actions builder fed
 * the same state.
 */
package app.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import app.data.ListSource
import app.group.EditGroupDeviceUiState
import app.group.edit.onSaveGroupDevices
import app.settings.ui.SettingsContentState
import app.alarm.settings.SettingsState
import app.settings.ui.actionsToolbarContent
import app.ui.actions.listToolbarActions
import app.ui.actions.nameToolbarActions
import app.ui.actions.selectionToolbarActions
import app.ui.actions.settingsToolbarActions
import app.ui.form.FormListState
import app.ui.form.FormState
import app.ui.form.formToolbarActions
import app.ui.list.ListState
import app.ui.list.listSourceToolbarActions
import app.ui.panel.PanelContent
import app.ui.panel.PanelState
import app.ui.state.ActionsState
import content.description.ResStringWithParams
import ui.component.toolbar.BackAction
import ui.component.toolbar.Text
import ui.component.toolbar.UiToolbarTextButton
import ui.component.toolbar.UiToolbar
import com.ui.unifi.play.group.presentation.EditGroupDeviceViewModel

/**
 * Composable lambdas used as toolbar slots of screens.
 */
internal fun ScreenSlots(title: String, onBack: () -> Unit, vm: NameFieldState): @Composable () -> Unit = {
    UiToolbar(
        title = title,
        navigation = BackAction.Instance,
        onNavigationClicked = onBack,
        actions = ToolbarSlots(vm),
    )
}

/**
 * The title comes from a resource, and navigation is a text label rather than BackAction.
 * nameToolbarActions receives both the name field state and the device selection.
 */
internal fun ScreenSlots(
    onBack: () -> Unit,
    vm: NameFieldState,
    devices: EditGroupDeviceUiState,
): @Composable () -> Unit = {
    UiToolbar(
        title = stringResource(2131886298),
        navigation = Text(ResStringWithParams(2131886212)),
        onNavigationClicked = onBack,
        actions = nameToolbarActions(vm, devices),
    )
}

/**
 * This overload is not a toolbar but a single button, enabled only while at least one device is
 * selected. onSaveGroupDevices is called during composition, and its return value becomes the
 * click handler.
 */
internal fun ScreenSlots(
    devices: EditGroupDeviceUiState,
    viewModel: EditGroupDeviceViewModel,
    nameState: State<String>,
): @Composable () -> Unit = {
    UiToolbarTextButton(
        text = stringResource(2131887032),
        enabled = !devices.selectedDevices().isEmpty(),
        onClick = onSaveGroupDevices(devices, viewModel, nameState),
    )
}

/**
 * The caller supplies the title, and actionsToolbarContent builds the actions from actionsState.
 */
internal fun ScreenSlots(title: String, onBack: () -> Unit, actionsState: ActionsState): @Composable () -> Unit = {
    UiToolbar(
        title = title,
        navigation = Text(ResStringWithParams(2131886212)),
        onNavigationClicked = onBack,
        actions = actionsToolbarContent(actionsState),
    )
}

/**
 * This shares the (onBack, onAction, X) shape with the FormListState overload, so only the third
 * parameter's type decides which one is called.
 */
internal fun ScreenSlots(
    onBack: () -> Unit,
    onAction: () -> Unit,
    settings: SettingsState,
): @Composable () -> Unit = {
    UiToolbar(
        title = stringResource(2131886842),
        navigation = BackAction.Instance,
        onNavigationClicked = onBack,
        actions = settingsToolbarActions(settings, onAction),
    )
}

/**
 * selection is passed as the MutableState holder rather than its current value, so
 * selectionToolbarActions receives the live state along with onSelect.
 */
internal fun ScreenSlots(
    onBack: () -> Unit,
    onSelect: (Int) -> Unit,
    selection: MutableState<Int>,
): @Composable () -> Unit = {
    UiToolbar(
        title = stringResource(2131887254),
        navigation = BackAction.Instance,
        onNavigationClicked = onBack,
        actions = selectionToolbarActions(onSelect, selection),
    )
}

/**
 * listSourceToolbarActions takes its arguments in reverse order: source first, then list.
 */
internal fun ScreenSlots(
    onBack: () -> Unit,
    list: ListState,
    source: ListSource,
): @Composable () -> Unit = {
    UiToolbar(
        title = stringResource(2131887263),
        navigation = BackAction.Instance,
        onNavigationClicked = onBack,
        actions = listSourceToolbarActions(source, list),
    )
}

/**
 * There is no toolbar here; the panel, its settings content and the dismiss callback go straight
 * to PanelContent.
 */
internal fun ScreenSlots(
    panel: PanelState,
    state: SettingsContentState,
    onDismiss: () -> Unit,
): @Composable () -> Unit = {
    PanelContent(panel, state, onDismiss)
}

/**
 * This is the same layout as the ActionsState overload, but formToolbarActions builds the actions
 * from form.
 */
internal fun ScreenSlots(title: String, onBack: () -> Unit, form: FormState): @Composable () -> Unit = {
    UiToolbar(
        title = title,
        navigation = Text(ResStringWithParams(2131886212)),
        onNavigationClicked = onBack,
        actions = formToolbarActions(form),
    )
}

/**
 * This is a back-arrow toolbar whose actions come from listToolbarActions, which gets onAction
 * alongside the form list state.
 */
internal fun ScreenSlots(
    onBack: () -> Unit,
    onAction: () -> Unit,
    formList: FormListState,
): @Composable () -> Unit = {
    UiToolbar(
        title = stringResource(2131886839),
        navigation = BackAction.Instance,
        onNavigationClicked = onBack,
        actions = listToolbarActions(formList, onAction),
    )
}
