/*
 * Builds the toolbar row's inner layout from the navigation, actions and title slots and measures
 * them with ToolbarMeasurePolicy. Navigation and title go through ToolbarSlotContent as slots 2
 * and 3, while actions are wrapped in their own Row.
 */
package ui.component.toolbar

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalLayoutDirection

internal class ToolbarRowContent(
    private val padding: PaddingValues,
    private val navigation: @Composable () -> Unit,
    private val actions: @Composable RowScope.() -> Unit,
    private val title: @Composable () -> Unit,
) {
    @Composable
    operator fun RowScope.invoke() {
        val contents = listOf<@Composable () -> Unit>(
            { ToolbarSlotContent(navigation, 2)() },
            { Row { actions() } },
            { ToolbarSlotContent(title, 3)() },
        )
        // The left padding is resolved for the current layout direction and passed as the policy's
        // start inset.
        val paddingStart = padding.calculateLeftPadding(LocalLayoutDirection.current)
        // The policy is rebuilt only when the resolved padding changes, so recomposition otherwise
        // reuses the same instance.
        val policy = remember(paddingStart) { ToolbarMeasurePolicy(paddingStart) }
        Layout(
            contents,
            Modifier,
            policy
        )
    }
}
