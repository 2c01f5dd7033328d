/*
 * Draws a horizontal divider as a filled Box of the given height, inset by start and end padding.
 * It uses the theme's divider color by default.
 */
package ui.divider

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.ui.core.ui.theme.UiTheme

@Composable
fun UiDividerHorizontal(
    modifier: Modifier,
    color: Color = UiTheme.colors.divider,
    height: Dp = 1.dp,
    startPadding: Dp = 0.dp,
    endPadding: Dp = 0.dp
) {
    // A hairline is drawn as exactly one physical pixel
    val currentHeight = when (height) {
        // Dividing 1 by the density turns one pixel into dp. For example, a density of 2.75 gives
        // about 0.364 dp.
        Dp.Hairline -> (1f / LocalDensity.current.density).dp
        else -> height
    }
    // Padding comes before height and background, so the colored strip is narrowed by the padding
    // instead of painted under it.
    Box(
        modifier = modifier
            .padding(start = startPadding, end = endPadding)
            .height(height = currentHeight)
            .background(color = color)
    )
}
