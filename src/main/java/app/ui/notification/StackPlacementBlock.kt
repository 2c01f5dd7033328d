package app.ui.notification

import androidx.compose.ui.layout.Placeable
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

/**
 * Placement block for [SpacedColumnMeasurePolicy].
 * Positions placeables with overlap between them.
 *
 * @param placeables List of placeables to position
 * @param offset Mutable offset tracker
 * @param spacingPx Spacing in pixels
 * @param overlapFraction Overlap fraction (0.0 to 1.0)
 */
internal class StackPlacementBlock(
    private val placeables: List<Placeable>,
    private val offset: Ref.IntRef,
    private val spacingPx: Int,
    private val overlapFraction: Float,
) : (Placeable.PlacementScope) -> Unit {

    /**
     * An offset of 0 marks the first element, so an element that follows only zero-height ones
     * also starts at y = 0.
     */
    override operator fun invoke(scope: Placeable.PlacementScope) {
        offset.element = 0
        placeables.forEachIndexed { index, placeable ->
            val y = offset.element.let { currentOffset ->
                if (currentOffset == 0) {
                    // First element starts at y = 0
                    0
                } else {
                    // Each subsequent element starts at (previous bottom + spacing - overlap)
                    val overlap =
                        (placeable.height * (1f - overlapFraction)).roundToInt()
                    // For example, a previous bottom of 100, spacingPx 8, height 100 and
                    // overlapFraction 0.75 give overlap 25 and y = 83.
                    currentOffset + spacingPx - overlap
                }
            }

            offset.element = y + placeable.height

            with(scope) {
                // zIndex falls as index grows, so earlier items draw above later ones where they
                // overlap.
                placeable.place(
                    x = 0,
                    y = y,
                    zIndex = (placeables.size - index).toFloat()
                )
            }
        }
    }
}
