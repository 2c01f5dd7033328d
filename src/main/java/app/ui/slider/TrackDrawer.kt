/*
 * Draw lambda for a horizontal slider track. It draws the full inactive line, then the active
 * segment up to activeFraction, then tick points coloured by whether they fall in the active part.
 * Colours are read from their State objects at draw time, so a colour change shows on the next
 * draw. In right-to-left layouts the track starts at the right edge and the active part grows
 * leftwards.
 */
package app.ui.slider

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.lerp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PointMode
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.LayoutDirection

internal class TrackDrawer(
    private val trackPadding: Float,
    private val inactiveTrackColor: State<Color>,
    private val trackStrokeWidth: Float,
    private val activeFraction: Float,
    private val activeTrackColor: State<Color>,
    private val tickFractions: List<Float>,
    private val inactiveTickColor: State<Color>,
    private val activeTickColor: State<Color>
) : (DrawScope) -> Unit {
    override fun invoke(
        scope: DrawScope
    ) {
        val isRtl = scope.layoutDirection == LayoutDirection.Rtl
        val sliderStart = Offset(trackPadding, scope.center.y)
        // Both ends are inset by trackPadding, so width 300 with padding 10 gives x from 10 to
        // 290.
        val sliderEnd = Offset(scope.size.width - trackPadding, scope.center.y)
        val tickStart = if (isRtl) sliderEnd else sliderStart
        val tickEnd = if (isRtl) sliderStart else sliderEnd
        scope.drawLine(
            inactiveTrackColor.value,
            tickStart,
            tickEnd,
            trackStrokeWidth,
            StrokeCap.Round
        )

        // Interpolates along the track: in RTL, start 290, end 10 and fraction 0.25 give x = 290 +
        // (10 - 290) * 0.25 = 220.
        val sliderValueEnd =
            Offset(tickStart.x + (tickEnd.x - tickStart.x) * activeFraction, scope.center.y)

        // The active segment is anchored at the track's start: on a track from 0 to 100,
        // activeFraction 0.25 draws 0..25.
        val sliderValueStart =
            Offset(
                tickStart.x,
                scope.center.y
            )

        scope.drawLine(
            activeTrackColor.value,
            if (sliderValueStart.x > sliderValueEnd.x) sliderValueEnd else sliderValueStart,
            if (sliderValueStart.x > sliderValueEnd.x) sliderValueStart else sliderValueEnd,
            trackStrokeWidth,
            StrokeCap.Round
        )

        // Ticks above activeFraction or below 0 take the inactive colour. A tick equal to
        // activeFraction counts as active.
        tickFractions.groupBy {
            it > activeFraction || it < 0
        }.forEach { (outsideFraction, list) ->
            scope.drawPoints(
                list.map {
                    Offset(
                        lerp(tickStart, tickEnd, it).x,
                        scope.center.y
                    )
                },
                PointMode.Points,
                (if (outsideFraction) inactiveTickColor else activeTickColor).value,
                trackStrokeWidth,
                StrokeCap.Round
            )
        }
    }
}
