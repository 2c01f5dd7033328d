/*
 * Draws a checkmark icon from IconSet, tinted with the theme's onAccent icon color and centered in
 * a fixed 32dp box.
 */
package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.factory.CommonIconContent
import ui.icons.IconSet
import com.ui.core.ui.theme.UiTheme

/**
 * Takes no parameters, so callers cannot change the size, icon or tint.
 */
@Composable
fun ColorSwatch() {
    // 32dp box with the icon centered
    Box(
        modifier = Modifier.size(32.dp),
        contentAlignment = Alignment.Center
    ) {
        CommonIconContent(
            IconSet.checkmark,
            Modifier,
            UiTheme.colors.icon.onAccent,
            null
        )
    }
}
