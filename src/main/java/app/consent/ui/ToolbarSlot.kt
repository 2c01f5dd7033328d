/*
 * Puts a single settings icon button inside a toolbar side container, and its click runs the given
 * navigation action.
 */
package app.consent.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.nav.graph.NavigationAction
import com.ui.core.ui.theme.UiTheme
import ui.component.toolbar.UiToolbarIconButton
import ui.component.toolbar.UiToolbarSideContainer
import ui.icons.IconSet

// PlayAppBar 的動作區：側邊容器內放一個圖示按鈕
@Composable
fun RowScope.ToolbarSlot(onClick: NavigationAction) {
    UiToolbarSideContainer(Modifier) {
        // onClick is passed straight through, and the icon uses the theme's primary icon colour.
        UiToolbarIconButton(
            icon = IconSet.settings,
            color = UiTheme.colors.icon.primary,
            onClick = onClick
        )
    }
}
