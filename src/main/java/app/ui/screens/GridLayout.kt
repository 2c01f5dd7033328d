/*
 * Arranges children into columnCount equal-width columns through GridMeasurePolicy.
 */
package app.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout

@Composable
fun GridLayout(
    modifier: Modifier,
    columnCount: Int,
    content: @Composable () -> Unit
) {
    // Rebuilt only when columnCount changes, so recompositions reuse one policy.
    val measurePolicy = remember(columnCount) { GridMeasurePolicy(columnCount) }
    Layout(content = content, modifier = modifier, measurePolicy = measurePolicy)
}
