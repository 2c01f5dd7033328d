/*
 * Measures a toolbar from three content groups, navigation, actions and title, using only the
 * first measurable in each. With no side content, the title is limited by twice the full padding
 * and centered. Otherwise the title's width leaves room for the wider side on both ends plus
 * padding, and ThreeSlotPlacement positions all three.
 */
package ui.component.toolbar

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.MultiContentMeasurePolicy
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal class ToolbarMeasurePolicy(private val paddingDp: Dp) : MultiContentMeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<List<Measurable>>,
        constraints: Constraints
    ): MeasureResult {
        // Indices follow the contents list in ToolbarRowContent: 0 navigation, 1 actions, 2 title.
        // An empty navigation or actions group yields null.
        val navigationPlaceable =
            measurables[0].firstOrNull()?.measure(constraints)
        val actionPlaceable =
            measurables[1].firstOrNull()?.measure(constraints)
        val maxSideWidth = maxOf(navigationPlaceable?.width ?: 0, actionPlaceable?.width ?: 0)
        // The inset is 6 dp less than the start padding, so 16 dp becomes 10 dp before converting
        // to pixels.
        val paddingPx = (paddingDp - 6.dp).roundToPx()
        return if (maxSideWidth == 0) {
            // first() requires the title group to hold a measurable. The width is reduced by twice
            // the full padding but never drops below minWidth.
            val titlePlaceable =
                measurables[2].first().measure(constraints.copy(maxWidth = maxOf(
                    constraints.maxWidth - paddingDp.roundToPx() * 2, constraints.minWidth)))
            layout(
                constraints.maxWidth,
                constraints.maxHeight,
                placementBlock = CenteredPlacement(titlePlaceable, constraints)
            )
        } else {
            // Example: maxWidth 360, minWidth 0, paddingPx 10 and maxSideWidth 48 give 340 - 96 -
            // 20 = 224.
            val titleMaxWidth = constraints.copy(
                maxWidth = maxOf(constraints.maxWidth - paddingPx * 2, constraints.minWidth)
            ).maxWidth - maxSideWidth * 2 - paddingPx * 2
            val titlePlaceable = measurables[2].first().measure(
                constraints.copy(
                    maxWidth = maxOf(titleMaxWidth, constraints.minWidth)
                )
            )
            layout(constraints.maxWidth, constraints.maxHeight, placementBlock = ThreeSlotPlacement(
                navigationPlaceable, paddingPx, constraints.maxHeight, actionPlaceable, constraints.maxWidth,
                titlePlaceable
            ))
        }
    }
}
