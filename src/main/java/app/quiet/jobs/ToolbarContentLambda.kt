/*
 * Supplies toolbar content chosen by index. Index 0 draws a confirm text button wired to the
 * dispatcher. Any other index wraps that same button in a side container.
 */
package app.quiet.jobs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import app.ui.settings.ActionDispatcher
import functions.ModifierMaterializer
import ui.component.toolbar.ToolbarButtons
import ui.component.toolbar.UiToolbarSideContainer

class ToolbarContentLambda(
    private val action: ActionDispatcher,
    private val index: Int,
) : ModifierMaterializer {

    @Composable
    override fun invoke(scope: RowScope) {
        when (index) {
            0 -> ToolbarButtons.textButton(
                text = stringResource(R.string.act_confirm),
                action = action
            )
            // Toolbar content: wraps the confirm button in a side container.
            else -> UiToolbarSideContainer(null) {
                // Uses a fresh instance with index 0, so nesting stops after one level.
                ToolbarContentLambda(action, 0).invoke(this)
            }
        }
    }
}
