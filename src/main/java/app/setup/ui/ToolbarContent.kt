package app.setup.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import ui.component.toolbar.UiToolbarSideContainer
import ui.component.toolbar.UiToolbarIconButton
import ui.icons.IconSet

// Variant 0 fills the toolbar side container; any other variant builds the toolbar content around it.
@Composable
fun RowScope.ToolbarContent(action: () -> Unit, variant: Int) {
    // Variant 0 emits the close button directly; other variants emit the same button inside
    // SideContainer.
    if (variant == 0) {
        UiToolbarIconButton(IconSet.closePrimaryFilled, onClick = action)
    } else {
        UiToolbarSideContainer {
            UiToolbarIconButton(IconSet.closePrimaryFilled, onClick = action)
        }
    }
}
