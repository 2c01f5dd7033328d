/*
 * Measures a single child in one of two ways, picked by mode. Mode 0 gives the child its
 * constraints with width and height exchanged and reports the result transposed, so the layout
 * takes the child's height as its own width. Any other mode lets the child grow up to 20 dp past a
 * bounded maximum width.
 */
package app.equalizer.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp

class ConstraintMeasurePolicy(private val mode: Int) : (MeasureScope, Measurable, Constraints) -> MeasureResult {
    override fun invoke(
        scope: MeasureScope,
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        with(scope) {
            when (mode) {
                0 -> {
                    // Measures with width and height constraints swapped and reports the swapped size
                    val placeable = measurable.measure(
                        Constraints(
                            minWidth = constraints.minHeight, maxWidth = constraints.maxHeight,
                            minHeight = constraints.minWidth, maxHeight = constraints.maxWidth
                        )
                    )
                    return layout(placeable.height, placeable.width) {
                        placeable.place(
                            0, 0
                        )
                    }
                }
                else -> {
                    // Only maxWidth changes. At density 2, a 300 px bound becomes 340 px, while an
                    // unbounded width stays Infinity instead of having 40 px added to it.
                    val placeable = measurable.measure(
                        constraints.copy(
                            maxWidth = if (constraints.hasBoundedWidth) constraints.maxWidth + 20.dp.toPx().toInt() else Constraints.Infinity,
                        )
                    )
                    return layout(placeable.width, placeable.height) {
                        // placeRelative mirrors the x position in right-to-left layouts, while
                        // mode 0 uses place, which does not.
                        placeable.placeRelative(
                            0, 0
                        )
                    }
                }
            }
        }
    }
}
