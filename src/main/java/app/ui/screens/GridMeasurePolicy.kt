/*
 * Measures each child at exactly one column's width and deals children round-robin into columns,
 * summing heights per column. The tallest column, capped at maxHeight, sets the layout height, and
 * placement is handed to GridPlacementBlock.
 */
package app.ui.screens

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

class GridMeasurePolicy(
    val columnCount: Int
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Integer division, so maxWidth 1000 over 3 columns gives 333 and leaves 1 pixel unused.
        val columnWidth = constraints.maxWidth / columnCount

        val childConstraints = constraints.copy(
            minWidth = columnWidth,
            maxWidth = columnWidth
        )

        val placeables = measurables.map { it.measure(childConstraints) }
        val columnHeights = IntArray(columnCount)
        var currentColumn = 0
        placeables.forEachIndexed { _, placeable ->
            columnHeights[currentColumn] += placeable.height
            // With 2 columns, five children land in columns 0, 1, 0, 1, 0.
            currentColumn = (currentColumn + 1) % columnCount
        }

        val totalHeight = columnHeights.maxOrNull() ?: constraints.minHeight

        return layout(
            width = constraints.maxWidth,
            height = totalHeight.coerceAtMost(constraints.maxHeight),
            placementBlock = GridPlacementBlock(placeables, columnCount, columnWidth)
        )
    }
}
