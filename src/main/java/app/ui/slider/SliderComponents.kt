/*
 * Shows an integer setting as a horizontal slider inside a settings row, built on a custom float
 * slider that draws its own track, ticks and thumb. uiSlider maps the integer range onto a 0..1
 * fraction and keeps the dragged value in local state. It sends the value through a shared flow
 * only when a drag or accessibility action finishes, and a long-lived collector hands each emitted
 * value to the suspend callback in order. slider turns drag deltas into a pixel offset and back
 * into a value, syncSliderState moves that offset when the value changes from outside, and
 * sliderLayout places sliderTrack and sliderThumb from the same fraction.
 */
package app.ui.slider

import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.hoverable
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSizeIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.progressSemantics
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.SliderColors
import androidx.compose.material.Text
import androidx.compose.material.minimumInteractiveComponentSize
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PointMode
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.setProgress
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ui.core.ui.theme.UiTheme
import app.ui.settings.UiSettingsBase
import androidx.compose.material.SliderDefaults
import com.ui.unifi.play.utility.UiStateUpdateBlocker
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Used both as the thumb radius and as the inset of each track end, so the thumb diameter is 20.dp
 * and the track ends under the thumb's centre at either extreme.
 */
private val trackPadding = 10.dp
private val activeElevation = 6.dp
private val thumbRippleRadius = 24.dp
private val minElevation = 1.dp

/**
 * Width of both track lines and also the diameter of each tick point.
 */
private val trackStrokeWidth = 4.dp
private val tickSize = 0.125.dp
/**
 * Applied in sliderLayout after the drag modifier: at least 144.dp wide and at most 48.dp tall.
 */
private val sliderModifier = Modifier.widthIn(min = 144.dp).heightIn(max = 48.dp)
private val animationSpec = TweenSpec<Float>(100)

/**
 * Integer slider row: the thumb shows local drag state unless the blocker is blocking, in which
 * case it shows the caller's value. Only a finished gesture reports a value, and only when it
 * differs from the caller's current value.
 */
@Composable
fun uiSlider(
    modifier: Modifier = Modifier,
    title: String,
    description: String? = null,
    value: Int,
    valueStart: Int,
    valueEnd: Int,
    subtitle: String? = null,
    unit: String? = null,
    min: Int? = null,
    max: Int? = null,
    enabled: Boolean = true,
    onValueChange: suspend (Int) -> Unit,
    colors: SliderColors = rememberUiSliderColors()
){
    val blocker = remember { UiStateUpdateBlocker() }
    // Collected with the lifecycle so the flag stops updating while the lifecycle is below
    // started.
    val blocking by blocker.isBlocking.collectAsStateWithLifecycle()
    val coroutineScope = rememberCoroutineScope()
    // Starts again from each value the caller passes, so the thumb follows the caller's changes.
    val state = remember(value) { mutableIntStateOf(value) }
    // No replay and no buffer, so emit waits for the collector below, and a value emitted while
    // nothing collects is dropped; emitting from a launched coroutine keeps the UI callback from
    // suspending.
    val valueChanges = remember { MutableSharedFlow<Int>() }
    // Recreated whenever the local value, the caller's value or the blocking flag changes. For
    // example, with blocking true, value 5 and a local 8, the slider shows 5.
    val current by remember(state.intValue, value, blocking) {
        derivedStateOf {
            if (blocking) value else state.intValue
        }
    }

    // Keyed on Unit, this collects for the whole time the slider is in composition, and the
    // callback runs one value at a time in emission order; it is the latest composition's callback.
    val currentOnValueChange by rememberUpdatedState(onValueChange)
    LaunchedEffect(Unit) {
        valueChanges.collect { newValue ->
            currentOnValueChange(newValue)
        }
    }

    // The trailing text shows the caller's value, not the one being dragged, so it changes only
    // once the caller passes a new value.
    UiSettingsBase(
        modifier = modifier,
        title = title,
        subtitle = description,
        trailingContent = {
            Text(text = value.toString())
        },
        content = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                if (subtitle != null) Text(text = subtitle)
                // Floored at 1 so the division never has a zero divisor when valueEnd is not above
                // valueStart. For 0..10, value 3 gives the fraction 0.3.
                val span = (valueEnd - valueStart).coerceAtLeast(1)
                // A fraction is turned back into an integer by rounding, then clamped to min and
                // max, which default to the range ends. With 0..10 and min 2, fraction 0.47 gives
                // 5 and fraction 0.1 gives 1, which is raised to 2; if min is above max, max wins.
                slider(
                    value = (current - valueStart).toFloat() / span,
                    onValueChange = { fraction ->
                        val newValue = valueStart + (fraction * span).roundToInt()
                        state.intValue = newValue
                            .coerceAtLeast(min ?: valueStart)
                            .coerceAtMost(max ?: valueEnd)
                    },
                    modifier = Modifier.weight(1f),
                    enabled = enabled,
                    onValueChangeFinished = {
                        if (state.intValue != value) {
                            // Launched in the composition's scope, so the emit is dropped if the
                            // slider leaves composition first.
                            coroutineScope.launch { valueChanges.emit(state.intValue) }
                        }
                    },
                    colors = colors
                )
                if (unit != null) Text(text = unit)
            }
        },
        enabled = enabled
    )
}

/**
 * Builds slider colours from the theme's brand accent. The thumb, active track and active ticks
 * use its base shade, the inactive parts use the divider colour, and disabled inactive parts use
 * the disabled text colour.
 */
@Composable
internal fun rememberUiSliderColors(): SliderColors {
    val themeColors = UiTheme.colors
    val palette = themeColors.accents.brand
    // Light and dark themes use different accent shades for the disabled active track and ticks.
    val disabledActive = if (themeColors.isDark) palette.strong else palette.weak
    return SliderDefaults.colors(
        thumbColor = palette.base,
        disabledThumbColor = themeColors.text.disabled,
        activeTrackColor = palette.base,
        inactiveTrackColor = themeColors.divider,
        disabledActiveTrackColor = disabledActive,
        disabledInactiveTrackColor = themeColors.text.disabled,
        activeTickColor = palette.base,
        inactiveTickColor = themeColors.divider,
        disabledActiveTickColor = disabledActive,
        disabledInactiveTickColor = themeColors.text.disabled,
    )
}

/**
 * Float slider with optional discrete steps. value is expected in valueRange; it is clamped for
 * accessibility comparison, and its fraction is clamped for drawing. onValueChange receives drag
 * and accessibility values, and onValueChangeFinished fires when a drag stops or after an
 * accessibility change.
 */
@Composable
fun slider(
    value: Float,
    onValueChange: (Float) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    valueRange: ClosedFloatingPointRange<Float> = 0f..1f,
    steps: Int = 0,
    onValueChangeFinished: (() -> Unit)? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: SliderColors,
) {
    // Negative step counts are rejected before anything is remembered.
    if (steps < 0)
        throw IllegalArgumentException("steps should be >= 0")

    val onValueChangeState = rememberUpdatedState(onValueChange)

    // 如果调用者指定了精确的步数，我们将计算滑块停止的位置
    val tickFractions = remember(steps) {
        if (steps == 0) {
            // 不需要计算步数
            emptyList()
        } else {
            // steps evenly spaced inner stops plus both ends, as fractions of the track: steps 3
            // gives 0, 0.25, 0.5, 0.75 and 1.
            List(steps + 2) { it.toFloat() / (steps + 1) }
        }
    }

    // 计算最小交互区域（用于确保有足够的空间来处理触摸事件）
    val minInteractionModifier = modifier.minimumInteractiveComponentSize()
    // Ensures the box is at least two thumb radii in each direction, on top of the minimum touch
    // size.
    val adjustedInteractionModifier =
        minInteractionModifier.requiredSizeIn(minWidth = trackPadding * 2, minHeight = trackPadding * 2)

    // Used only to tell whether an accessibility request would change anything.
    val coercedValue = value.coerceIn(valueRange.start, valueRange.endInclusive)

    BoxWithConstraints(
        adjustedInteractionModifier
            .semantics {
                if (!enabled) disabled()
                // Clamps the requested value and, with steps, snaps it to the nearest stop. With
                // 0..1 and steps 3 the step is 0.25, so 0.6 becomes round(2.4)·0.25 = 0.5. The
                // action returns false when the result equals the current value and otherwise
                // reports it and finishes at once.
                setProgress { targetValue ->
                    val newValue = targetValue.coerceIn(valueRange.start, valueRange.endInclusive)
                    val resolvedValue = if (steps > 0 && valueRange.endInclusive > valueRange.start) {
                        val stepSize = (valueRange.endInclusive - valueRange.start) / (steps + 1)
                        valueRange.start + ((newValue - valueRange.start) / stepSize).roundToInt() * stepSize
                    } else {
                        newValue
                    }
                    if (resolvedValue == coercedValue) {
                        false
                    } else {
                        onValueChange(resolvedValue)
                        onValueChangeFinished?.invoke()
                        true
                    }
                }
            }
            .progressSemantics(value, valueRange, steps)
            .focusable(enabled, interactionSource)
    ) {
        val thumbRadiusPx = with(LocalDensity.current) { trackPadding.toPx() }
        // Usable travel in pixels: the width minus both insets, never negative. At density 2 a
        // 300px box gives 300 − 40 = 260.
        val maxPx = (constraints.maxWidth - 2 * thumbRadiusPx).coerceAtLeast(0f)
        val span = valueRange.endInclusive - valueRange.start
        // Holds the drag position in pixels between drag events; it is remembered without keys, so
        // it survives changes to the range and width.
        val rawOffset = remember { mutableStateOf(0f) }
        // Guards against a zero span or a zero track so neither conversion divides by zero. With
        // 0..1 and 260px, 0.5 maps to 130px and back.
        val scaleToOffset = { userValue: Float ->
            if (span == 0f) 0f else (userValue - valueRange.start) / span * maxPx
        }
        val scaleToUserValue = { offset: Float ->
            if (maxPx == 0f) valueRange.start else valueRange.start + offset / maxPx * span
        }
        syncSliderState(scaleToOffset, valueRange, 0f..maxPx, rawOffset, value)

        // Each delta moves the pixel offset, clamped to the track, and the latest onValueChange
        // receives the matching value.
        val draggableState = rememberDraggableState { delta ->
            rawOffset.value = (rawOffset.value + delta).coerceIn(0f, maxPx)
            onValueChangeState.value(scaleToUserValue(rawOffset.value))
        }
        // Drawing position as a 0..1 fraction of the track, taken from the value the caller passes
        // rather than from the drag offset.
        val fraction = if (span == 0f) 0f else ((value - valueRange.start) / span).coerceIn(0f, 1f)

        // 调用sliderLayout函数来渲染滑块
        sliderLayout(
            enabled = enabled,
            value = fraction,
            tickFractions = tickFractions,
            colors = colors,
            trackWidth = maxPx,
            interactionSource = interactionSource,
            modifier = Modifier.draggable(
                state = draggableState,
                orientation = Orientation.Horizontal,
                enabled = enabled,
                interactionSource = interactionSource,
                // The track and thumb are mirrored in right-to-left layouts, so the drag is too.
                reverseDirection = LocalLayoutDirection.current == LayoutDirection.Rtl,
                onDragStopped = { onValueChangeFinished?.invoke() }
            )
        )
    }
}

/**
 * After each successful composition, moves the drag offset to where the value sits when the two
 * differ by more than a thousandth of the value range. The tolerance is in value units and is
 * compared with a pixel difference. An offset outside the current track range is left as it is.
 */
@Composable
private fun syncSliderState(
    scaleToOffset: (Float) -> Float,
    valueRange: ClosedFloatingPointRange<Float>,
    trackRange: ClosedFloatingPointRange<Float>,
    stateRef: MutableState<Float>,
    value: Float
) {
    // 外部value变化时校正滑块偏移量
    SideEffect {
        // With range 0..1 this is 0.001; value 0.5 on a 260px track gives 130, so an offset of 100
        // is set to 130.
        val tolerance = (valueRange.endInclusive - valueRange.start) / 1000
        val newOffset = scaleToOffset(value)
        if (abs(newOffset - stateRef.value) > tolerance && stateRef.value in trackRange) {
            stateRef.value = newOffset
        }
    }
}

@Composable
private fun sliderLayout(
    enabled: Boolean,
    value: Float,
    tickFractions: List<Float>,
    colors: SliderColors,
    trackWidth: Float,
    interactionSource: MutableInteractionSource,
    modifier: Modifier = Modifier,
) {
    // Keeps the caller's modifier, which carries the drag handling, ahead of the size limits.
    val modifier = modifier.then(sliderModifier)
    Box(modifier = modifier) {
        // 获取设备的密度
        val density = LocalDensity.current

        // 在像素与dp之间换算尺寸
        val trackStrokePx = with(density) { trackStrokeWidth.toPx() }
        val thumbRadiusPx = with(density) { trackPadding.toPx() }
        val trackWidthDp = with(density) { trackWidth.toDp() }
        val thumbDiameter = trackPadding * 2
        // Start padding for the thumb: its left edge sits at this offset, so its centre is one
        // radius further on, matching the inset track. A 260px track at density 2 is 130.dp, so
        // fraction 0.5 gives 65.dp.
        val offset = trackWidthDp * value

        // 渲染滑块轨道
        sliderTrack(
            modifier = Modifier.fillMaxSize(),
            colors = colors,
            enabled = enabled,
            value = value,
            tickFractions = tickFractions,
            thumbRadiusPx = thumbRadiusPx,
            trackStrokePx = trackStrokePx
        )

        // 渲染滑块拇指
        sliderThumb(
            modifier = Modifier,
            offset = offset,
            interactionSource = interactionSource,
            colors = colors,
            enabled = enabled,
            thumbSize = thumbDiameter
        )
    }
}

@Composable
private fun BoxScope.sliderThumb(
    modifier: Modifier,
    offset: Dp,
    interactionSource: MutableInteractionSource,
    colors: SliderColors,
    enabled: Boolean,
    thumbSize: Dp,
) {
    // Start padding follows the layout direction, so in right-to-left layouts the thumb is
    // measured from the right edge, matching the mirrored track.
    val remModifier = Modifier
        .padding(start = offset)
        .align(Alignment.CenterStart)

    Box(remModifier) {
        // Presses and drags currently in progress; each Release, Stop or Cancel removes the
        // interaction it ends, and other interaction types are ignored.
        val interactions = remember { mutableStateListOf<Interaction>() }
        LaunchedEffect(interactionSource) {
            interactionSource.interactions.collect { interaction ->
                when (interaction) {
                    is PressInteraction.Press -> interactions.add(interaction)
                    is PressInteraction.Release -> interactions.remove(interaction.press)
                    is PressInteraction.Cancel -> interactions.remove(interaction.press)
                    is DragInteraction.Start -> interactions.add(interaction)
                    is DragInteraction.Stop -> interactions.remove(interaction.start)
                    is DragInteraction.Cancel -> interactions.remove(interaction.start)
                }
            }
        }

        // Raised to 6.dp while any press or drag is held, otherwise 1.dp; a disabled thumb gets no
        // shadow at all.
        val elevation = if (interactions.isEmpty())
            minElevation
        else
            activeElevation

        // The ripple is unbounded with a 24.dp radius, wider than the 20.dp thumb, and shares the
        // interaction source with hover, drag and focus.
        Spacer(
            modifier
                .size(thumbSize, thumbSize)
                .indication(interactionSource, ripple(bounded = false, radius = thumbRippleRadius))
                .hoverable(interactionSource = interactionSource)
                .shadow(if (enabled) elevation else 0.dp, CircleShape, clip = false)
                .background(colors.thumbColor(enabled).value, CircleShape)
        )
    }
}

/**
 * Draws the full inactive track, then the active part from the start up to the value fraction,
 * then the ticks, all on the vertical centre line. Colours are read as states before the Canvas so
 * colour changes trigger a redraw.
 */
@Composable
internal fun sliderTrack(
    modifier: Modifier,
    colors: SliderColors,
    enabled: Boolean,
    value: Float,
    tickFractions: List<Float>,
    thumbRadiusPx: Float,
    trackStrokePx: Float,
) {
    val inactiveTrackColor = colors.trackColor(enabled, active = false)
    val activeTrackColor = colors.trackColor(enabled, active = true)
    val inactiveTickColor = colors.tickColor(enabled, active = false)
    val activeTickColor = colors.tickColor(enabled, active = true)
    Canvas(modifier) {
        // In right-to-left layouts start and end swap, so the active part grows from the right.
        val isRtl = layoutDirection == LayoutDirection.Rtl
        val sliderLeft = Offset(thumbRadiusPx, center.y)
        val sliderRight = Offset(size.width - thumbRadiusPx, center.y)
        val sliderStart = if (isRtl) sliderRight else sliderLeft
        val sliderEnd = if (isRtl) sliderLeft else sliderRight
        drawLine(
            inactiveTrackColor.value,
            sliderStart,
            sliderEnd,
            trackStrokePx,
            StrokeCap.Round
        )
        // Interpolated between start and end: width 300 and radius 20 give 20 to 280, so value
        // 0.25 ends the active part at 85.
        val activeEnd = Offset(sliderStart.x + (sliderEnd.x - sliderStart.x) * value, center.y)
        drawLine(
            activeTrackColor.value,
            sliderStart,
            activeEnd,
            trackStrokePx,
            StrokeCap.Round
        )
        // Ticks beyond the value use the inactive colour, and those at or before it use the active
        // colour; each is drawn as a round point as wide as the track stroke.
        tickFractions.groupBy { it > value }.forEach { (outside, fractions) ->
            drawPoints(
                fractions.map { Offset(sliderStart.x + (sliderEnd.x - sliderStart.x) * it, center.y) },
                PointMode.Points,
                (if (outside) inactiveTickColor else activeTickColor).value,
                trackStrokePx,
                StrokeCap.Round
            )
        }
    }
}
