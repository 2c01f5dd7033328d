/*
 * Builds the toolbar from fixed string resource ids and a single text action. The UI state passed
 * in plays no part in what is drawn.
 */
package grouptopbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.broadcast.GroupState
import app.group.ui.EditGroupUiState
import com.ui.unifi.play.group.presentation.EditGroupDeviceViewModel
import com.ui.unifi.play.utility.Tag
import com.ui.unifi.play.utility.testTag
import content.description.ResStringWithParams
import ui.component.toolbar.Text
import ui.component.toolbar.UiToolbar
import ui.component.toolbar.UiToolbarTextButton

/**
 * Toolbar of the edit-members screen: cancel navigates up, save hands the selected devices to the
 * view model (enabled while at least one device is selected).
 */
@Composable
fun EditGroupTopBar(
    navigateUp: () -> Unit,
    selection: GroupState,
    model: EditGroupDeviceViewModel,
    state: State<EditGroupUiState>,
) {
    // Save's enabled flag and its click both read selection.deviceModels, so the list handed to
    // selectDevices is the one shown at that recomposition, and the button can never submit an
    // empty one. Cancel calls navigateUp directly.
    UiToolbar(
        modifier = Modifier.testTag(Tag.TopAppBar),
        title = stringResource(2131886298),
        navigation = Text(ResStringWithParams(2131886212)),
        onNavigationClicked = navigateUp,
        actions = {
            UiToolbarTextButton(
                text = stringResource(2131887032),
                enabled = selection.deviceModels.isNotEmpty(),
                onClick = { model.selectDevices(selection.deviceModels) },
            )
        },
    )
}
