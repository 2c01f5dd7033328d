package app.ui.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.ui.sheet.Anchor
import app.ui.sheet.DialogBody
import app.window.AudioSourceSelectAction
import com.ui.core.ui.theme.UiTheme

/**
 * The app's dialog: [content] on a card, centred ([Anchor.DEFAULT]) or docked to the bottom or top
 * edge; tapping outside the card dismisses it. Full width on compact windows. (The same dialog as
 * GeneralUtils.UiDialog, whose file does not compile.)
 */
@Composable
fun UiDialog(
    anchorPoint: Anchor = Anchor.DEFAULT,
    backgroundColor: Color = UiTheme.colors.surfaces.layers.surface,
    uiDialogProperties: DialogProperties =
        DialogProperties(usePlatformDefaultWidth = UiTheme.window.windowSize != AudioSourceSelectAction.COMPACT),
    onDismissRequest: () -> Unit,
    content: @Composable () -> Unit,
) {
    Dialog(onDismissRequest = onDismissRequest, properties = uiDialogProperties) {
        DialogBody(anchorPoint, onDismissRequest, backgroundColor, rememberComposableLambda(0x5a1d1a10, true, content))()
    }
}
