package app.quiet.ui

import androidx.compose.animation.core.Animatable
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
import androidx.compose.ui.graphics.drawscope.DrawScope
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
import app.quiet.jobs.QuietStateUpdater
import app.ui.slider.SliderLambda

private val iconSize = 32.dp
private val dotSize = 24.dp
private val tintFilter = ColorFilter.tint(ColorPalettes.neutralPalette12.iconTint)
private val canvasSize = 50.dp
private val ringSize = 38.dp

@Composable
fun SquareSpinner(
    modifier: Modifier,
    state: QuietHoursDial
) {
    // Forces a square, trying the height constraint first.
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
    // With density 2, the 50dp canvas is 100px and the 38dp ring is 76px.
    val canvasPx = with(density) { canvasSize.toPx() }
    val ringPx = with(density) { ringSize.toPx() }

    val startMarkerColor = remember { Animatable(Color.White) }
    val endMarkerColor = remember { Animatable(Color.White) }

    val pauseIconPainter =
        rememberVectorPainter(image = ImageVector.vectorResource(id = R.drawable.quiet_pause))
    val startIconPainter =
        rememberVectorPainter(image = ImageVector.vectorResource(id = R.drawable.quiet_start_bell))
    val endIconPainter =
        rememberVectorPainter(image = ImageVector.vectorResource(id = R.drawable.endicon))

    val rotationAngle = remember { mutableFloatStateOf(0f) }
    // The drawn angle is the negated rotation, so 90 becomes -90.
    val animationAngle = remember(rotationAngle.floatValue) {
        derivedStateOf { -rotationAngle.floatValue }
    }

    // When the selection changes, the running colour animation is cancelled and a new one starts
    // toward the new target.
    LaunchedEffect(state.startSelected.value) {
        val target = if (state.startSelected.value) ColorPalettes.neutralPalette12.highlight else Color.White
        startMarkerColor.animateTo(target)
    }

    LaunchedEffect(state.endSelected.value) {
        val target = if (state.endSelected.value) ColorPalettes.neutralPalette12.highlight else Color.White
        endMarkerColor.animateTo(target)
    }

    // Layout reports sizes and rotation to the dial. Raw touch events go to state.onTouchEvent.
    val modifierChain = modifier
        .onGloballyPositioned(
            remember(state, canvasPx, ringPx) {
                SliderLayoutLambda(
                    state = state,
                    boxSizePx = canvasPx,
                    strokeWidthPx = ringPx,
                    rotationAngle = rotationAngle
                )
            }
        )
        .pointerInteropFilter(
            onTouchEvent = state::onTouchEvent
        )

    Canvas(
        modifier = modifierChain,
        onDraw = SliderLambda(
            state = state,
            pauseIconPainter = pauseIconPainter,
            startMarkerColor = startMarkerColor,
            startIconPainter = startIconPainter,
            endMarkerColor = endMarkerColor,
            endIconPainter = endIconPainter,
            rotationAngle = animationAngle
        )
    )
}

/**
 * Draws a 32dp circle (radius iconSize / 2), then the 24dp icon centred on it.
 */
fun DrawScope.drawSpinnerDot(
    center: Offset,
    color: Color,
    iconPainter: VectorPainter
) {
    val dotSizePx = dotSize.toPx()
    drawCircle(color = color, radius = iconSize.toPx() / 2f, center = center)

    val topLeft = Offset(center.x - dotSizePx / 2f, center.y - dotSizePx / 2f)
    // The translate moves the icon to the top-left of its box. It must be undone after drawing, or
    // later draws in this scope land offset.
    drawContext.transform.translate(topLeft.x, topLeft.y)
    with(iconPainter) {
        draw(size = Size(dotSizePx, dotSizePx), colorFilter = tintFilter)
    }
    drawContext.transform.translate(-topLeft.x, -topLeft.y)
}

@Composable
fun rememberSpinnerState(
    startHour: Int = 0,
    startMinute: Int = 0,
    endHour: Int = 6,
    endMinute: Int = 0,
    onTimeChanged: QuietStateUpdater? = null
): QuietHoursDial {
    // The dial is remembered without keys, so later start or end arguments are ignored. The
    // callback is read through updated state so the latest handler still runs.
    val timeCallback = rememberUpdatedState(newValue = onTimeChanged)
    return remember {
        QuietHoursDial(
            initialStartHour = startHour,
            initialStartMinute = startMinute,
            initialEndHour = endHour,
            initialEndMinute = endMinute,
            onTimeChanged = { newStartHour, newStartMinute, newEndHour, newEndMinute ->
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
    val normalizedDegrees = (degrees + 270f) % 360f
    // Kotlin % keeps the dividend's sign, so a negative remainder gets 360 added: -300 becomes
    // -30, then 330.
    return if (normalizedDegrees != 0f && Math.signum(normalizedDegrees) != Math.signum(360f)) {
        normalizedDegrees + 360f
    } else {
        normalizedDegrees
    }
}
