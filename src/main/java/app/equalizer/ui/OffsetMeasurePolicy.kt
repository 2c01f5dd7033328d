/*
 * Measures the child with the incoming constraints, then reports a size trimmed by each offset on
 * both sides. It places the child shifted up and left by that offset, cutting the margin off every
 * edge.
 */
package app.equalizer.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp

class OffsetMeasurePolicy(val offsetX: Float, val offsetY: Float) :
    (MeasureScope, Measurable, Constraints) -> MeasureResult {
    override fun invoke(scope: MeasureScope, measurable: Measurable, constraints: Constraints): MeasureResult {
        with(scope) {
            val placeable = measurable.measure(constraints)
            (placeable.width - 2.dp.times(offsetX).toPx().toInt()).let { width ->
                (placeable.height - 2.dp.times(offsetY).toPx().toInt()).let { height ->
                    return layout(width, height) {
                        // Offsets are dp values. With offsetX 4 at density 2, a 100 px wide child
                        // reports 84 px and is placed at x = -8.
                        placeable.place(
                            -(offsetX.dp.toPx()).toInt(), -(offsetY.dp.toPx()).toInt()
                        )
                    }
                }
            }
        }
    }
}
