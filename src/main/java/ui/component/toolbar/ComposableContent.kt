/*
 * Wraps any composable lambda so it can serve as a toolbar item.
 */
package ui.component.toolbar

import androidx.compose.runtime.Composable

public class ComposableContent(
    public val content: @Composable () -> Unit,
) : ToolbarItem(4)
