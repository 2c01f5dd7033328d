/*
 * Stores the anchor, background color, window properties, dismiss callback and a raw composable
 * lambda so a UiDialog call can be passed around and invoked later.
 */
package app.ui.sheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.window.DialogProperties
import androidx.compose.runtime.currentComposer
import app.ui.dialog.UiDialog

/** Calls [UiDialog] again with the captured arguments. */
class DialogWindow(
    val variant: Anchor,
    val backgroundColor: Color,
    val properties: DialogProperties,
    val onDismissRequest: () -> Unit,
    val content: ComposableLambda,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The stored ComposableLambda is called by hand with the current composer and a changed
        // mask of 0, so this caller gives it no skip hints.
        UiDialog(
            variant,
            backgroundColor,
            properties,
            onDismissRequest,
            { content(currentComposer, 0) },
        )
    }

}
