/*
 * Holds the toolbar's slot content and styling values. When invoked as a composable, it forwards
 * the slots, colors, elevation, padding and spacing to UiToolbarBase.
 */
package ui.component.toolbar

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

internal class ToolbarBaseContent(
    private val modifier: Modifier,
    private val navigation: @Composable () -> Unit,
    private val title: @Composable () -> Unit,
    private val actions: @Composable RowScope.() -> Unit,
    private val backgroundColor: Color,
    private val elevation: Dp,
    private val contentColor: Color,
    private val padding: PaddingValues,
    private val spacing: Dp,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) {
    @Composable
    operator fun invoke() {
        // The arguments are positional, so their order must stay in step with UiToolbarBase's
        // parameter order.
        UiToolbarBase(
            modifier,
            navigation,
            title,
            actions,
            backgroundColor,
            elevation,
            contentColor,
            padding,
            spacing,
        )
    }
}
