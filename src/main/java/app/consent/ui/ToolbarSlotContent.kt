/*
 * Draws a toolbar settings icon button whose click runs the given navigation action; a nonzero id
 * wraps that same content, built again with id 0, in a side container.
 */
package app.consent.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.nav.graph.NavigationAction
import ui.component.toolbar.UiToolbarIconButton
import ui.component.toolbar.UiToolbarSideContainer
import ui.icons.IconSet

class ToolbarSlotContent(
    private val navController: NavigationAction,
    private val id: Int
) : @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(thisActivity: RowScope) {
        // Rebuilding with id 0 ends the nesting after one level.
        if (id != 0) {
            // Toolbar content: the icon button wrapped in a side container
            UiToolbarSideContainer(modifier = Modifier, content = { ToolbarSlotContent(navController, 0)(this) })
        } else {
            UiToolbarIconButton(
                icon = IconSet.settings,
                onClick = navController
            )
        }
    }
}
