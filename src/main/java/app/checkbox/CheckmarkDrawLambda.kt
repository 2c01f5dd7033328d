/*
 * Draws a checkbox into a DrawScope: a stroked rounded border, a filled rounded box, then a
 * checkmark trimmed to the current progress. Colors and both animation values are read from State
 * objects on each call. The stroke, corner radius and reusable path objects come from
 * CheckmarkPaths, whose paths are reset on every call.
 */
package app.checkbox

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp

class CheckmarkDrawLambda(
    val paths: CheckmarkPaths,
    val backgroundColor: State<Color>,
    val fillColor: State<Color>,
    val checkColor: State<Color>,
    val checkProgress: State<Float>,
    val animationFraction: State<Float>,
) : (DrawScope) -> Unit {
    override fun invoke(p: DrawScope) {
        with(p) {
            // The checkmark's y coordinates also scale by width, so its proportions hold in a
            // square box.
            val width = size.width
            val stroke = paths.stroke
            val checkPath = paths.checkPath
            val pathMeasure = paths.pathMeasure
            val pathToDraw = paths.pathToDraw

            val boxColor = backgroundColor.value
            val checkColor = checkColor.value
            val progress = checkProgress.value
            val checkFraction = animationFraction.value

            // Border
            val strokeWidthPx = stroke.width
            // Insetting by half the stroke keeps it inside the bounds: a 20 px box with a 2 px
            // stroke gives a rect at (1,1) sized 18 by 18.
            drawRoundRect(
                color = boxColor,
                topLeft = Offset(
                    strokeWidthPx / 2,
                    strokeWidthPx / 2
                ),
                size = Size(
                    size.width - strokeWidthPx,
                    size.height - strokeWidthPx
                ),
                cornerRadius = paths.cornerRadius,
                style = stroke
            )

            // Inner fill
            val fillColor = fillColor.value
            // Drawn after the border and over the full size, so an opaque fill also covers the
            // border's area.
            drawRoundRect(
                color = fillColor,
                topLeft = Offset.Zero,
                size = size,
                cornerRadius = paths.cornerRadius,
                style = Fill
            )

            // Check
            fun Float.toSelfSize() = width * this
            val checkStroke = Stroke(
                width = strokeWidthPx,
                cap = StrokeCap.Round,
                pathEffect = PathEffect.cornerPathEffect(radius = 1.dp.toPx())
            )
            // At fraction 0 the points are (0.325, 0.525), (0.479, 0.670), (0.708, 0.395) of
            // width, a check; at 1 every y is 0.5, a flat dash.
            val adjustedFraction = lerp(0.479f, 0.5f, checkFraction)
            val adjustedFraction2 = lerp(0.670f, 0.5f, checkFraction)
            val adjustedYForX1 = lerp(0.525f, 0.5f, checkFraction)
            val adjustedYForX3 = lerp(0.395f, 0.5f, checkFraction)
            checkPath.apply {
                // The Path is reused across draws, so it must be cleared before rebuilding.
                reset()
                moveTo(0.325f.toSelfSize(), adjustedYForX1.toSelfSize())
                lineTo(adjustedFraction.toSelfSize(), adjustedFraction2.toSelfSize())
                lineTo(0.708f.toSelfSize(), adjustedYForX3.toSelfSize())
            }
            pathMeasure.setPath(checkPath, false)
            pathToDraw.apply {
                // getSegment appends to its destination, so the output path is cleared first.
                reset()
            }
            // Copies the first progress share of the length: 0 draws nothing, 0.5 draws half from
            // the left end, 1 draws the whole mark.
            pathMeasure.getSegment(
                startDistance = 0f,
                stopDistance = pathMeasure.length * progress,
                destination = pathToDraw,
                startWithMoveTo = true,
            )
            drawPath(
                path = pathToDraw,
                checkColor,
                style = checkStroke
            )
        }
    }
}
