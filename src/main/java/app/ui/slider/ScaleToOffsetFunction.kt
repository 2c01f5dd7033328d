/*
 * Maps a value in range to a pixel offset between the offsets held in sliderState and
 * sliderLength. Both refs are read on every call, so updated bounds apply without rebuilding the
 * function.
 */
package app.ui.slider

import androidx.compose.ui.util.lerp
import kotlin.jvm.internal.Ref

internal class ScaleToOffsetFunction(
    val range: ClosedFloatingPointRange<Float>,
    val sliderState: Ref.FloatRef,
    val sliderLength: Ref.FloatRef,
) : (Float) -> Float {
    override fun invoke(scaleValue: Float): Float {
        val value = sliderState.element

        var rangeLength = sliderLength.element
        var totalRange = range.endInclusive - range.start

        // An empty range gives fraction 0, which is the sliderState offset.
        val coerced = if (totalRange == 0.0f) 0.0f else (scaleValue - range.start) / totalRange
        return lerp(value, rangeLength, coerced.coerceIn(0.0f, 1.0f))
    }
}
