/*
 * Draws the dialog that an AlarmDialogController currently holds. The host reads the controller's
 * dialogState and turns each known dialog type into the arguments of one shared card layout. The
 * two bottom-sheet types go to their own composables instead. The card wires dismissal and its
 * buttons back to the dialog's own callbacks.
 */
package app.player.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.button.UiButtonPlain
import app.ui.button.UiButtonPrimary
import app.ui.dialog.UiDialog
import app.ui.text.UiSubtitle
import app.ui.text.UiTitle
import com.ui.unifi.play.R

/**
 * Shows the dialog [controller] holds, if any, over the screen: its title, its text and its
 * buttons. Dismissing it runs the dialog's own close action.
 */
@Composable
fun AlarmDialogHost(controller: AlarmDialogController, modifier: Modifier = Modifier) {
    // A null dialog returns before anything is drawn.
    val dialog = controller.dialogState.value ?: return
    // There is no else branch, so a DialogContent of any other type matches nothing and draws
    // nothing. The BottomSheet branch uses onSubtitleClick as its secondary action when
    // onSecondaryButtonClick is null.
    when (dialog) {
        is AnimationTooltip -> DialogCard(
            modifier, dialog.title?.let { stringResource(it) }, dialog.subtitle?.let { stringResource(it) },
            dialog.primaryButtonText, dialog.onPrimaryButtonClick, null, null, dialog.onCloseClick,
        )
        is BottomSheet -> DialogCard(
            modifier, dialog.title, dialog.subtitle?.toString(), dialog.primaryButtonText, dialog.onPrimaryButtonClick,
            dialog.secondaryButtonText, dialog.onSecondaryButtonClick ?: dialog.onSubtitleClick, dialog.onCloseClick,
        )
        is Alarm -> DialogCard(
            modifier, dialog.title, null, dialog.primaryButtonText, dialog.onPrimaryButtonClick, null, null, dialog.onCloseClick,
        )
        is PermissionRequired -> DialogCard(
            modifier, stringResource(dialog.title), dialog.description.text, stringResource(R.string.ok),
            dialog.onPrimaryButtonClick, null, null, dialog.onCloseClick,
        )
        // The new-devices prompt: the bottom sheet paging through the discovered devices.
        is NewDevicesDiscovered -> app.count.BottomBar(dialog)
        // The find-device tips: their own bottom sheet (ComposeScreens).
        is CannotFindDevice -> NavigationHost(dialog)
    }
}

/**
 * Lays out the title, the text and the buttons in a padded column inside UiDialog, skipping each
 * piece that is null.
 */
@Composable
private fun DialogCard(
    modifier: Modifier,
    title: String?,
    text: String?,
    primaryText: String?,
    onPrimary: (() -> Unit)?,
    secondaryText: String?,
    onSecondary: (() -> Unit)?,
    onClose: () -> Unit,
) {
    UiDialog(onDismissRequest = onClose) {
        Column(modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            title?.let { UiTitle(text = it) }
            text?.let { UiSubtitle(text = it) }
            // The primary button needs both a label and an action, and either one missing hides
            // it. The secondary button shows whenever it has a label and falls back to onClose for
            // its action.
            if (primaryText != null && onPrimary != null) {
                UiButtonPrimary(Modifier.fillMaxWidth(), onPrimary, text = primaryText)
            }
            if (secondaryText != null) {
                UiButtonPlain(Modifier.fillMaxWidth(), onSecondary ?: onClose, text = secondaryText)
            }
        }
    }
}
