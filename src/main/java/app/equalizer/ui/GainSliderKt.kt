/*
 * Draws a Material 3 slider turned upright to edit one equalizer gain, and forwards each new value
 * together with the gain it belongs to. A collector on the interaction source keeps a list of the
 * active presses and drags. After each event it reports whether any remain, so callers can tell
 * when the user is holding the slider. Before a touch reaches the slider, a pointer filter
 * compares the touch position with where the thumb sits and stores the result as the slider's
 * enabled flag.
 */
package app.equalizer.ui

import android.view.MotionEvent
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Slider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import app.equalizer.Gain
import kotlin.math.abs

/**
 * Vertical gain slider. A drag is only accepted when the touch starts close to the thumb;
 * the track keeps drawing with [enabled] meanwhile.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalComposeUiApi::class)
@Composable
fun GainSlider(
    modifier: Modifier,
    gain: Gain,
    onGainChange: (Gain, Float) -> Unit,
    onGainChangeFinished: (() -> Unit)?,
    enabled: Boolean = true,
    valueRange: ClosedFloatingPointRange<Float> = -12f..12f,
    onInteractionChange: (Gain, Boolean) -> Unit,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: SliderColors2
) {
    // Holds the Start and Press objects that have not yet seen their Stop, Cancel or Release; each
    // removal matches the start object that the end event refers to.
    val interactions = remember { mutableStateListOf<Interaction>() }
    // Read through rememberUpdatedState so the long-running collector always calls the newest
    // callback without restarting the effect.
    val currentOnInteractionChange by rememberUpdatedState(onInteractionChange)

    // Collection restarts only when a different interaction source is supplied.
    LaunchedEffect(interactionSource) {
        interactionSource.interactions.collect { interaction ->
            when (interaction) {
                is DragInteraction.Start -> interactions.add(interaction)
                is DragInteraction.Stop -> interactions.remove(interaction.start)
                is DragInteraction.Cancel -> interactions.remove(interaction.start)
                is PressInteraction.Press -> interactions.add(interaction)
                is PressInteraction.Release -> interactions.remove(interaction.press)
                is PressInteraction.Cancel -> interactions.remove(interaction.press)
            }
            // Reports after every interaction, including non-drag ones. true means at least one
            // press or drag has started and has neither ended nor been cancelled.
            currentOnInteractionChange(gain, interactions.isNotEmpty())
        }
    }

    // Recomputed on every ACTION_DOWN and kept until the next one; it starts true so that nothing
    // is blocked before the first touch.
    val isDragAllowed = remember { mutableStateOf(true) }
    // Pixel width of the laid-out node, 0 until the first layout; it serves as the track length in
    // the thumb position estimate.
    val sliderWidth = remember { mutableStateOf(0) }
    // Touch tolerance of 20 dp around the thumb, converted to pixels for the current screen
    // density.
    val thumbTouchRadius = with(LocalDensity.current) { 20.dp.toPx() }

    val sliderModifier = Modifier
        // Rotate the horizontal slider to stand upright and swap its measured axes.
        .graphicsLayer {
            // Rotating 270 degrees about the top-left corner turns the horizontal slider upright.
            rotationZ = 270f
            transformOrigin = TransformOrigin(0f, 0f)
        }
        .layout { measurable, constraints ->
            val placeable = measurable.measure(
                Constraints(
                    minWidth = constraints.minHeight,
                    maxWidth = constraints.maxHeight,
                    minHeight = constraints.minWidth,
                    maxHeight = constraints.maxWidth
                )
            )
            // Reports the swapped size to the parent and shifts placement left by the slider's
            // length to offset the rotation about the top-left origin.
            layout(placeable.height, placeable.width) {
                placeable.place(-placeable.width, 0)
            }
        }
        .onGloballyPositioned { sliderWidth.value = it.size.width }
        .pointerInteropFilter { event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                // Example: range -12..12 and gain 6 give (6 + 12) / 24 = 0.75. With a width of 400
                // px the thumb sits near x = 300, so a touch at x = 310 is allowed when 10 px is
                // within the touch radius.
                val fraction = (gain.value - valueRange.start) / (valueRange.endInclusive - valueRange.start)
                isDragAllowed.value = abs(event.x - fraction * sliderWidth.value) <= thumbTouchRadius
            }
            // Returning false leaves the event unconsumed, so the Slider still receives it.
            false
        }
        .then(modifier)

    // enabled here comes from the thumb test, while the caller's enabled only reaches the track
    // styling.
    Slider(
        value = gain.value,
        onValueChange = { onGainChange(gain, it) },
        modifier = sliderModifier,
        enabled = isDragAllowed.value,
        onValueChangeFinished = onGainChangeFinished,
        interactionSource = interactionSource,
        thumb = { SliderStyle.Thumb(interactionSource, colors = colors) },
        track = { sliderState ->
            SliderStyle.Track(sliderState, Modifier, interactionSource, colors, enabled)
        },
        valueRange = valueRange
    )
}
