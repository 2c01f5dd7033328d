/*
 * Draws a full-width horizontal divider in the theme's divider color, inset 16 dp from the start,
 * with its height wrapping its own content.
 */
package app.devicesetup

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ui.core.ui.theme.UiTheme
import ui.divider.UiDividerHorizontal

/**
 * 分隔线组件
 */
@Composable
private fun ThemedDividerContent() {
    UiDividerHorizontal(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        color = UiTheme.colors.divider,
        startPadding = 16.dp
    )
}
