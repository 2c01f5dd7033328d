/*
 * Draws a settings icon button that runs the given navigation action when tapped. Variant 0 shows
 * the button on its own, and any other variant wraps it in a toolbar side container.
 */
package app.ui.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.nav.graph.NavigationAction
import ui.component.toolbar.UiToolbarIconButton
import ui.component.toolbar.UiToolbarSideContainer
import ui.icons.IconSet

internal class ToolbarContent(
    private val onBack: NavigationAction,
    private val variant: Int
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // Only 0 selects the bare button, so negative and all other values get the wrapped form.
        when (variant) {
            0 -> UiToolbarIconButton(
                icon = IconSet.settings,
                onClick = onBack
            )
            else -> UiToolbarSideContainer(modifier = Modifier, content = {
                UiToolbarIconButton(
                    icon = IconSet.settings,
                    onClick = onBack
                )
            })
        }
    }
}
