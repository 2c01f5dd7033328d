/*
 * Draws a close icon button in a toolbar row that calls actions when tapped. Kind 0 places the
 * button directly, while any other kind wraps it in UiToolbarSideContainer.
 */
package alarm.overlay

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import ui.icons.IconSet
import ui.component.toolbar.UiToolbarIconButton
import ui.component.toolbar.UiToolbarSideContainer

class ToolbarContent(
    val kind: Int,
    val actions: () -> Unit
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        when (kind) {
            0 -> UiToolbarIconButton(
                icon = IconSet.closePrimaryFilled,
                onClick = actions
            )

            else -> UiToolbarSideContainer {
                UiToolbarIconButton(
                    icon = IconSet.closePrimaryFilled,
                    onClick = actions
                )
            }
        }
    }
}
