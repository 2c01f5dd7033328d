/*
 * Builds a top bar as a surface holding a fixed-height row above a divider. UiToolbar provides its
 * content color to descendants through LocalToolbarContentColor. It then lays out an optional
 * navigation element, a title that takes the leftover width, and the caller's actions, in that
 * order. Navigation goes through Draw, which picks a wrapper via Container and renders
 * NavigationButton inside it.
 */
package ui.component.toolbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.ui.core.ui.theme.UiTheme

@Composable
fun Container(navigation: ToolbarNavigation, content: @Composable RowScope.() -> Unit) {
    // The BackAction, Text and CloseAction cases get the spaced, vertically centred side row,
    // while ComposableContent gets a plain start-aligned row with no spacing.
    when (navigation) {
        is BackAction -> UiToolbarSideContainer(content = content)
        is Text -> UiToolbarSideContainer(content = content)
        is CloseAction -> UiToolbarSideContainer(content = content)
        is ComposableContent -> {
            Row(horizontalArrangement = Arrangement.Start) {
                content()
            }
        }
    }
}

/**
 * this@Draw passes the receiver navigation to NavigationButton, because inside the lambda a plain
 * this would be the RowScope.
 */
@Composable
fun ToolbarNavigation.Draw(onNavigationClicked: () -> Unit) {
    Container(this) {
        NavigationButton(navigation = this@Draw, onClick = onNavigationClicked)
    }
}

@Composable
fun UiToolbar(
    modifier: Modifier = Modifier,
    title: String? = null,
    navigation: ToolbarNavigation? = null,
    onNavigationClicked: () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
    backgroundColor: Color = UiTheme.colors.surfaces.layers.surface,
    contentColor: Color = UiTheme.colors.text.primary,
    dividerColor: Color = UiTheme.colors.divider,
    height: Dp = UiToolbarDefaults.ContainerSize.dp,
    contentPadding: PaddingValues = PaddingValues(
        start = UiTheme.window.margin.horizontal.size,
        end = UiTheme.window.margin.horizontal.size
    ),
    elevation: Dp = 0.dp
) {
    // Children of the toolbar read their content color from this local
    CompositionLocalProvider(LocalToolbarContentColor provides contentColor) {
        Surface(modifier = modifier, color = backgroundColor, elevation = elevation) {
            Column {
                // Height and padding apply to this row only, so the divider below is not inset by
                // contentPadding and adds to the total height.
                Row(
                    modifier = Modifier.fillMaxWidth().height(height).padding(contentPadding),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    navigation?.Draw(onNavigationClicked)
                    // The Material Text is named in full because plain Text here resolves to the
                    // navigation case matched in Container. Weight 1f makes the title fill the
                    // space between navigation and actions, pushing the actions to the end, and a
                    // null title becomes an empty string.
                    androidx.compose.material.Text(
                        text = title.orEmpty(),
                        modifier = Modifier.weight(1f),
                        color = contentColor
                    )
                    actions()
                }
                Divider(color = dividerColor)
            }
        }
    }
}
