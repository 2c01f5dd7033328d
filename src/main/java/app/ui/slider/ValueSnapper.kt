package app.ui.slider

import androidx.compose.ui.util.lerp
import kotlin.math.abs

/**
 * Lambda that snaps a float value to the nearest discrete step and calls [onValueChange].
 */
internal class ValueSnapper(
    private val valueRange: ClosedFloatingPointRange<Float>,
    private val steps: Int,
    private val previousValue: Float,
    private val onValueChange: ValueChangeHandler,
    private val onValueChangeFinished: (() -> Unit)?
) : (Float) -> Boolean {
    override fun invoke(value: Float): Boolean {
        // Find the closest valid state to `value` and the snap the value to that state.
        val coercedValue = value.coerceIn(valueRange.start, valueRange.endInclusive)
        val snappedValue = if (steps > 0) {
            // Steps count the interior points, so both range ends are added: range 0..10 with 4
            // steps gives 0, 2, 4, 6, 8, 10.
            val stepValues = (0..steps + 1).map {
                lerp(
                    valueRange.start, valueRange.endInclusive, it.toFloat() / (steps + 1)
                )
            }

            val distances = stepValues.map { abs(it - coercedValue) }
            // The coerced value is both the fallback result and the initial distance bound.
            var closestValue = coercedValue
            var minValue = coercedValue
            for (i in 0..steps + 1) {
                val d = distances[i]
                // Using <= lets a later step win a tie, so a value exactly between two steps snaps
                // to the later one.
                if (d <= minValue) {
                    minValue = d
                    closestValue = stepValues[i]
                }
            }
            closestValue
        } else {
            coercedValue
        }

        // An unchanged result returns false and fires neither callback.
        return if (snappedValue == previousValue) {
            false
        } else {
            onValueChange(snappedValue)
            onValueChangeFinished?.invoke()
            true
        }
    }
}
