/*
 * Action slot that shows a plain button with the given label and click handler; a null label draws
 * nothing, so the handler is never attached.
 */
package app.player.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.button.UiButtonPlain
import app.ui.compose.ActionSlot

data object LabeledButtonSlot : ActionSlot {
    @Composable
    override fun invoke(modifier: Modifier, label: String?, onClick: () -> Unit) {
        label?.let {
            UiButtonPlain(
                modifier = modifier,
                onClick = onClick,
                title = it
            )
        }
    }
}
