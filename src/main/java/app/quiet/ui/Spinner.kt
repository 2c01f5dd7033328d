/*
 * Draws a circular dial on which a start time and an end time are set by touch. SquareSpinner
 * keeps the box square and passes it to SpinnerContent. SpinnerContent converts sizes to pixels,
 * loads the icons and animates the thumb colors when a thumb is selected. It also passes layout
 * results and raw touch events to the QuietHoursDial. drawDial reads the dial's start, end and
 * snapped angles, shifts them with normalizeAngle, and paints the face, the range arcs and the
 * thumbs. rememberSpinnerState builds the dial once and sends its time changes to the latest
 * callback.
 */
package app.quiet.ui

import androidx.compose.animation.Animatable
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.VectorPainter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.equalizer.ui.SliderLayoutLambda
import app.palette.ColorPalettes
import app.palette.color4
import app.palette.color6
import app.palette.color8
import com.ui.unifi.play.R

/**
 * Diameter of the filled circle behind each thumb icon.
 */
private val iconSize = 32.dp
/**
 * Side of the square that each thumb icon is drawn into, inside the larger thumb circle.
 */
private val dotSize = 24.dp
private val tintFilter = ColorFilter.tint(ColorPalettes.neutralPalette12.color8)
/**
 * Used as the track width: it insets the pause icon and the arcs, and is passed to the layout
 * lambda as trackWidth.
 */
private val canvasSize = 50.dp
/**
 * Stroke width of the white range arc, and the cap radius given to the layout lambda.
 */
private val ringSize = 38.dp

@Composable
fun SquareSpinner(
    modifier: Modifier,
    state: QuietHoursDial
) {
    // With the second argument true, the height constraint is matched first, so the canvas stays
    // square and the arcs stay round.
    val circleModifier = modifier.aspectRatio(1f, true)

    SpinnerContent(
        modifier = circleModifier,
        state = state
    )
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun SpinnerContent(
    modifier: Modifier,
    state: QuietHoursDial
) {
    val density = LocalDensity.current
    val canvasPx = with(density) { canvasSize.toPx() }
    val ringPx = with(density) { ringSize.toPx() }

    // Both thumbs start white and animate only when their selected flag changes.
    val startMarkerColor = remember { Animatable(Color.White) }
    val endMarkerColor = remember { Animatable(Color.White) }

    val pauseIconPainter =
        rememberVectorPainter(image = ImageVector.vectorResource(id = R.drawable.quiet_pause))
    val startIconPainter =
        rememberVectorPainter(image = ImageVector.vectorResource(id = R.drawable.quiet_start_bell))
    val endIconPainter =
        rememberVectorPainter(image = ImageVector.vectorResource(id = R.drawable.endicon))

    // Stays 0 until the layout lambda writes the measured radius, so the dot spacing is 0 before
    // the first layout.
    val trackRadius = remember { mutableFloatStateOf(0f) }
    // One dot every 3.75 degrees (15 minutes) of the track.
    val trackDotsPathEffect = remember(trackRadius.floatValue) {
        // At a radius of 200px the gap is 200 × 0.0654 ≈ 13.1px. The dashes have zero length, so
        // the round cap of the stroke turns each one into a dot.
        derivedStateOf { PathEffect.dashPathEffect(floatArrayOf(0f, trackRadius.floatValue * Math.toRadians(3.75).toFloat())) }
    }

    // A new selection value restarts the effect, which cancels any color animation still running.
    LaunchedEffect(state.startSelected.value) {
        val target = if (state.startSelected.value) ColorPalettes.neutralPalette12.color6 else Color.White
        startMarkerColor.animateTo(target)
    }

    LaunchedEffect(state.endSelected.value) {
        val target = if (state.endSelected.value) ColorPalettes.neutralPalette12.color6 else Color.White
        endMarkerColor.animateTo(target)
    }

    // Layout reports sizes to the dial. Raw touch events go to state.onTouchEvent.
    val modifierChain = modifier
        .onGloballyPositioned(
            remember(state, canvasPx, ringPx) {
                // The lambda is rebuilt only when the dial or the pixel sizes change.
                SliderLayoutLambda(
                    state = state,
                    trackWidth = canvasPx,
                    capRadius = ringPx,
                    trackRadius = trackRadius
                )
            }
        )
        .pointerInteropFilter(
            onTouchEvent = state::onTouchEvent
        )

    // onDraw reads the animated colors and the path effect, so only the draw phase repeats while
    // they change.
    Canvas(
        modifier = modifierChain,
        onDraw = {
            drawDial(
                state = state,
                pauseIconPainter = pauseIconPainter,
                startMarkerColor = startMarkerColor.value,
                startIconPainter = startIconPainter,
                endMarkerColor = endMarkerColor.value,
                endIconPainter = endIconPainter,
                trackDotsPathEffect = trackDotsPathEffect.value
            )
        }
    )
}

/**
 * The clock face inside the track, the range as a white arc from start to end with dots from
 * [QuietHoursDial.snappedAngle] to the end, and the two thumbs on top.
 */
private fun DrawScope.drawDial(
    state: QuietHoursDial,
    pauseIconPainter: VectorPainter,
    startMarkerColor: Color,
    startIconPainter: VectorPainter,
    endMarkerColor: Color,
    endIconPainter: VectorPainter,
    trackDotsPathEffect: PathEffect
) {
    drawCircle(color = ColorPalettes.neutralPalette12.color4)
    val trackWidth = canvasSize.toPx()
    // Draws the pause icon inside the ring. At a 300px canvas with a 100px track, the icon is
    // 100×100 at offset (100,100).
    translate(trackWidth, trackWidth) {
        with(pauseIconPainter) { draw(Size(size.width - 2 * trackWidth, size.height - 2 * trackWidth)) }
    }

    // Converts the dial's angles to the Canvas arc frame, where 0° points right and angles grow
    // clockwise.
    val start = normalizeAngle(state.startAngle.floatValue)
    val end = normalizeAngle(state.endAngle.floatValue)
    val dots = normalizeAngle(state.snappedAngle.floatValue)
    // The arcs run along the middle of the track.
    val inset = size.width / 2f - trackWidth / 2f
    val topLeft = center - Offset(inset, inset)
    val arcSize = Size(2 * inset, 2 * inset)
    // Taking the difference mod 360 lets the range wrap past 0°. For example, start 300 and end 60
    // give a sweep of 120.
    drawArc(
        color = Color.White,
        startAngle = start,
        sweepAngle = (end - start).mod(360f),
        useCenter = false,
        topLeft = topLeft,
        size = arcSize,
        style = Stroke(width = ringSize.toPx(), cap = StrokeCap.Round)
    )
    // The dotted arc is drawn over the white arc, from the snapped angle to the end, with a thin
    // stroke.
    drawArc(
        color = ColorPalettes.neutralPalette12.color8,
        startAngle = dots,
        sweepAngle = (end - dots).mod(360f),
        useCenter = false,
        topLeft = topLeft,
        size = arcSize,
        style = Stroke(width = 3.dp.toPx(), cap = StrokeCap.Round, pathEffect = trackDotsPathEffect)
    )
    // The thumbs are painted last so they sit on top of both arcs. Their positions come from the
    // dial's raw, unshifted angles.
    drawSpinnerDot(state.pointAt(state.startAngle.floatValue), startMarkerColor, startIconPainter)
    drawSpinnerDot(state.pointAt(state.endAngle.floatValue), endMarkerColor, endIconPainter)
}

/**
 * Paints a colored circle with an iconSize diameter, then draws the tinted icon centered in a
 * dotSize square.
 */
fun DrawScope.drawSpinnerDot(
    center: Offset,
    color: Color,
    iconPainter: VectorPainter
) {
    val dotSizePx = dotSize.toPx()
    drawCircle(color = color, radius = iconSize.toPx() / 2f, center = center)

    val topLeft = Offset(center.x - dotSizePx / 2f, center.y - dotSizePx / 2f)
    // The painter always draws at the origin, so the transform is moved to the icon's corner and
    // moved back afterwards. At a 48px icon and center (100,100), the corner is (76,76).
    drawContext.transform.translate(topLeft.x, topLeft.y)
    with(iconPainter) {
        draw(size = Size(dotSizePx, dotSizePx), colorFilter = tintFilter)
    }
    // Undoing the translation keeps later drawing in this scope from being offset.
    drawContext.transform.translate(-topLeft.x, -topLeft.y)
}

/**
 * The remember call has no keys, so the hour and minute arguments take effect only when the dial
 * is first created.
 */
@Composable
fun rememberSpinnerState(
    startHour: Int = 0,
    startMinute: Int = 0,
    endHour: Int = 6,
    endMinute: Int = 0,
    onTimeChanged: ((Int, Int, Int, Int) -> Unit)? = null
): QuietHoursDial {
    // The listener is built once but reads this state on each call, so it always calls the newest
    // onTimeChanged; a null callback does nothing.
    val timeCallback = rememberUpdatedState(newValue = onTimeChanged)
    return remember {
        QuietHoursDial(
            startHour = startHour,
            startMinute = startMinute,
            endHour = endHour,
            endMinute = endMinute,
            listener = { newStartHour, newStartMinute, newEndHour, newEndMinute ->
                timeCallback.value?.invoke(
                    newStartHour,
                    newStartMinute,
                    newEndHour,
                    newEndMinute
                )
            }
        )
    }
}

// Shifts the angle by 270 degrees and wraps the result into [0, 360).
fun normalizeAngle(degrees: Float): Float {
    // Kotlin's % keeps the sign of the dividend, so an input of −300 gives −30 here.
    val normalizedDegrees = (degrees + 270f) % 360f
    // signum(360f) is 1, so any negative nonzero remainder gets 360 added: −30 becomes 330, while
    // 90 + 270 gives 0 and stays 0.
    return if (normalizedDegrees != 0f && Math.signum(normalizedDegrees) != Math.signum(360f)) {
        normalizedDegrees + 360f
    } else {
        normalizedDegrees
    }
}
