package app.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.Dp

/**
 * Center alignment with Trim.None keeps the extra line-height space above the first line and below
 * the last.
 */
val centeredLineHeight = LineHeightStyle(
    LineHeightStyle.Alignment.Center,
    LineHeightStyle.Trim.None
)

/**
 * Returns a copy of this style with [lineHeight] converted to sp and the line centred without trimming.
 */
@Composable
fun TextStyle.withDpLineHeight(lineHeight: Dp): TextStyle {
    // The conversion uses the current density and font scale, so the same Dp can give different sp
    // on different devices.
    val lineHeightSp = with(LocalDensity.current) { lineHeight.toSp() }
    return copy(
        lineHeight = lineHeightSp,
        lineHeightStyle = centeredLineHeight
    )
}
