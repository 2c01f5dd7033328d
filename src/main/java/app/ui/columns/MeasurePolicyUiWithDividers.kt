package app.ui.columns

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints

/**
 * Stacks the children of [content] top to bottom with one [dividers] composable between each two;
 * the column is as wide as the constraints allow and as tall as its children and dividers.
 */
class MeasurePolicyUiWithDividers(
    private val content: @Composable () -> Unit,
    private val dividers: @Composable () -> Unit,
) : (SubcomposeMeasureScope, Constraints) -> MeasureResult {
    override fun invoke(scope: SubcomposeMeasureScope, constraints: Constraints): MeasureResult =
        scope.run {
            val childConstraints = constraints.copy(minHeight = 0)
            val placeables = subcompose("content", content).map(MeasureWithConstraints(childConstraints))
            val dividerPlaceables = ArrayList<androidx.compose.ui.layout.Placeable>()
            for (index in 0 until placeables.size - 1) {
                dividerPlaceables += subcompose("divider$index", dividers).map(MeasureWithConstraints(childConstraints))
            }
            val height = placeables.sumOf { it.height } + dividerPlaceables.sumOf { it.height }
            val width = if (constraints.hasBoundedWidth) constraints.maxWidth else placeables.maxOfOrNull { it.width } ?: 0
            layout(width, height.coerceIn(constraints.minHeight, constraints.maxHeight), placementBlock = PlaceColumnChildren(placeables, dividerPlaceables))
        }
}
