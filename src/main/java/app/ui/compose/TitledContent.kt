package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.dialog.UiDialog
import app.ui.sheet.Anchor
import app.ui.sheet.UiDialogAlertBottom

/**
 * A sheet docked at [anchor] on a [backgroundColor] card: [title] with a close icon over [content].
 * The close icon, a tap beside the card and Back all run [onCloseActionDispatcher].
 */
@Composable
fun TitledContent(
    anchor: Anchor,
    backgroundColor: Color,
    title: String,
    onCloseActionDispatcher: () -> Unit,
    content: @Composable () -> Unit,
) {
    UiDialog(anchorPoint = anchor, backgroundColor = backgroundColor, onDismissRequest = onCloseActionDispatcher) {
        UiDialogAlertBottom(title = title, onDismiss = onCloseActionDispatcher) { content() }
    }
}
