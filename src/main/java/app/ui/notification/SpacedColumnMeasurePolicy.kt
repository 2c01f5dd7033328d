package app.ui.notification

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

/**
 * Measure policy for the spaced column with overlap.
 * Measures children and calculates the total height of the content.
 *
 * @param spacing Spacing between elements
 * @param overlap Overlap multiplier
 */
internal class SpacedColumnMeasurePolicy(
    private val spacing: Float,
    private val overlap: Float,
) : MeasurePolicy {

    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // spacing is scaled by overlap before the dp conversion. For example, spacing 10 and
        // overlap 0.5 give 5.dp in pixels.
        val spacingPx = (spacing * overlap).dp.roundToPx()

        // Each child gets the parent's constraints unchanged, so it can be as tall as the parent
        // allows.
        val placeables = measurables.map { measurable ->
            measurable.measure(constraints)
        }

        var totalHeight = 0

        placeables.forEach { placeable ->
            totalHeight = if (totalHeight == 0) {
                // First element doesn't have spacing
                placeable.height
            } else {
                // This mirrors the step StackPlacementBlock uses, so the reported height equals
                // the bottom of the last placed child.
                totalHeight + spacingPx - (placeable.height * (1f - overlap)).roundToInt() + placeable.height
            }
        }

        val actualHeight = totalHeight

        val offset = Ref.IntRef()

        // The width is always maxWidth, whatever the children's widths.
        return layout(
            width = constraints.maxWidth,
            height = actualHeight,
            placementBlock = StackPlacementBlock(placeables, offset, spacingPx, overlap)
        )
    }
}
