/*
 * Lays out a horizontal slider from the box constraints. The thumb moves between a start offset
 * and an end offset in pixels, kept in two FloatRefs that the helper objects built here read. A
 * remembered offset state holds the thumb position and goes with value to syncSliderState on each
 * composition. A SliderLambda snap handler sits behind rememberUpdatedState for the pointer and
 * drag-stop modifiers. The final layout call gets the value's fraction of the range and the track
 * length in pixels.
 */
package app.ui.slider

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.material.SliderColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.platform.isDebugInspectorInfoEnabled
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.util.lerp
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlin.math.min

@Composable
fun SliderContent2(
    scope: BoxWithConstraintsScope,
    range: ClosedFloatingPointRange<Float>,
    value: Float,
    interactionSource: MutableInteractionSource,
    enabled: Boolean,
    tickFractions: List<Float>,
    colors: SliderColors,
    valueState: State<(Float) -> Unit>,
    onValueChangeFinished: (() -> Unit)?
) {

    var isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl
    val constraints = scope.constraints
    var constraintWidth = constraints.maxWidth.toFloat()
    val sliderState = Ref.FloatRef()
    val track = Ref.FloatRef()
    var density = LocalDensity.current
    var padding = SliderComponents.trackPadding
    // End offset is the width minus the track padding, floored at 0; a width of 400 px with 10 px
    // padding gives 390.
    val rawWidth = max(constraintWidth - density.run { padding.toPx() }, 0.0f)
    sliderState.element = rawWidth

    // Start offset is the padding, clamped so it never passes the end; with width 5 and padding
    // 10, both offsets become 0.
    val trackEnd = min(density.run { padding.toPx() }, sliderState.element)
    track.element = trackEnd

    // Scope in which SliderLambda launches its snap animation; it is cancelled when this
    // composable leaves the composition.
    val sliderLength = rememberCoroutineScope()

    // With no keys, the starting offset is computed only on first composition: range 0..100, value
    // 25, start 10 and end 390 give 10 + 0.25 × 380 = 105.
    val offsetValue = remember {
        var span = range.endInclusive - range.start
        mutableStateOf(
            lerp(
                track.element,
                sliderState.element,
                (if (span == 0.0f) 0.0f else (value - range.start) / span).coerceIn(0.0f, 1.0f)
            )
        )
    }

    val containerWidth = remember { mutableStateOf(0.0f) }

    // Rebuilt whenever either offset or the range changes, so a resize yields a new state wired to
    // the same offset and width states.
    var draggableState = remember(track.element, sliderState.element, range) {
        SliderState(SliderSemanticsModifier(offsetValue, containerWidth, track, sliderState, valueState, range, 0))
    }

    // Keyed like draggableState, and since it reads the refs at call time it sees the current
    // offsets.
    val lambdaInvokable = remember(range, track.element, sliderState.element) {
        ScaleToOffsetFunction(range, track, sliderState)
    }

    SliderComponents.syncSliderState(
        lambdaInvokable,
        range,
        track.element..sliderState.element,
        offsetValue,
        value
    )

    // The State holder keeps its identity across recompositions while its value is replaced by a
    // fresh SliderLambda, so holders of it can reach the newest one without being rebuilt.
    var callback = rememberUpdatedState(
        SliderLambda(
            rawOffset = offsetValue,
            tickFractions = tickFractions,
            startRef = track,
            endRef = sliderState,
            scope = sliderLength,
            draggableState = draggableState,
            callback = onValueChangeFinished,
            caseIndex = 0))

    // Inspector details are assembled only when debug inspection is on.
    val inspectorInfo = if (isDebugInspectorInfoEnabled) {
        SliderPointerInspectorInfo(
            constraintWidth,
            draggableState,
            interactionSource,
            offsetValue,
            containerWidth,
            callback,
            isRtl,
            enabled)
    } else NoInspectorInfo

    var pointerModifier = SliderPointerModifier(
        constraintWidth,
        draggableState,
        interactionSource,
        containerWidth,
        offsetValue,
        callback,
        enabled,
        isRtl)

    var sliderModifier = Modifier
        .composed(inspectorInfo = inspectorInfo, factory = pointerModifier)
        .then(
            Modifier
                .draggable(
                    state = draggableState,
                    orientation = Orientation.Horizontal,
                    enabled = enabled,
                    interactionSource = interactionSource,
                    startDragImmediately = draggableState.isDragging.value,
                    onDragStopped = remember(callback) {
                        // Keyed on the State holder, which stays the same object, so this handler
                        // is created once.
                        SliderDragLambda2(callback, null)
                    },
                    reverseDirection = isRtl))

    // Out-of-range values are clamped before taking the fraction, so 150 in 0..100 draws as
    // fraction 1; an empty range gives 0.
    val deltaTarget = value.coerceIn(range.start, range.endInclusive)

    var deltaNeg = (if (range.endInclusive - range.start == 0.0f) 0.0f else (deltaTarget - range.start)
        / (range.endInclusive - range.start)).coerceIn(0.0f, 1.0f)

    // Track length in pixels for the layout, for example 390 − 10 = 380.
    var diff = sliderState.element - track.element
    SliderComponents.sliderLayout(
        enabled,
        deltaNeg,
        tickFractions,
        colors,
        diff,
        interactionSource,
        sliderModifier,
    )
}
