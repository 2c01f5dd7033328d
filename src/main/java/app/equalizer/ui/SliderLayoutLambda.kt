/*
 * One function object with two roles chosen by kind: placing a Placeable at a negative Dp offset,
 * or reading laid-out coordinates to size a QuietHoursDial.
 */
package app.equalizer.ui

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Dp
import app.quiet.ui.QuietHoursDial

/**
 * value holds offsetX or trackWidth, id holds offsetY or capRadius, and contentType and key hold
 * the placeable and scope or the dial and its radius state.
 */
class SliderLayoutLambda private constructor(
    private val kind: Int,
    private val value: Float,
    private val id: Float,
    private val contentType: Any?,
    private val key: Any?,
) : (Any?) -> Unit {

    constructor(
        state: QuietHoursDial,
        trackWidth: Float,
        capRadius: Float,
        trackRadius: MutableFloatState,
    ) : this(1, trackWidth, capRadius, state, trackRadius)

    constructor(
        measurable: Placeable,
        scope: MeasureScope,
        offsetX: Float,
        offsetY: Float,
    ) : this(0, offsetX, offsetY, measurable, scope)

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val p = p1 as Placeable.PlacementScope
                val scope = key as MeasureScope
                // Dp offsets become pixels with the scope's density and are negated, e.g. offsetX
                // 4 at density 2.5 places at x = -10.
                with(p) { (contentType as Placeable).placeRelative(-with(scope) { Dp(value).toPx() }.toInt(), -with(scope) { Dp(id).toPx() }.toInt()) }
            }
            else -> {
                val coords = p1 as LayoutCoordinates
                contentType as QuietHoursDial
                key as MutableFloatState
                val w = coords.size.width.toFloat()
                val h = coords.size.height.toFloat()
                contentType.center.value = Offset(w / 2f, h / 2f)
                // Radius comes from height only, inset by half the track width, e.g. height 200
                // and trackWidth 20 give 90.
                val tr = h / 2f - value / 2f
                contentType.radius.floatValue = tr
                contentType.capRadius.floatValue = id
                key.floatValue = tr
            }
        }
    }
}
