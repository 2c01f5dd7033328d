/*
 * Draws the thumb and track parts of a Material 3 slider from a SliderColors2 palette. Thumb
 * collects its interaction source into a list of active presses and drags, and the list decides
 * how large its shadow is. Track reads only the dragged state, picks four colours from it and the
 * enabled flag, and draws a line plus tick dots from the SliderState's value range, value and step
 * count. Each colour value is turned into a Color through the packed ULong constructor.
 */
package app.equalizer.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.lerp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalMaterial3Api::class)
object SliderStyle {
    private val outlineWidth = 1.dp
    private val shadowSize = 6.dp
    /**
     * Default thumb size. It is smaller than the 20 dp slot given by thumbWidth and thumbHeight.
     */
    private val touchTargetSize = DpSize(14.dp, 14.dp)
    private val thumbWidth = 20.dp
    private val thumbHeight = 20.dp
    private val trackHeight = 4.dp

    @Composable
    fun Thumb(
        interactionSource: InteractionSource,
        modifier: Modifier = Modifier,
        colors: SliderColors2,
        enabled: Boolean = true,
        thumbSize: DpSize = touchTargetSize,
    ) {
        // A snapshot list, so composition reads of isNotEmpty recompose the thumb whenever an
        // interaction is added or removed.
        val interactions = remember { mutableStateListOf<Interaction>() }
        // Collection restarts whenever a different interaction source is passed in.
        LaunchedEffect(interactionSource) {
            interactionSource.interactions.collect { interaction ->
                when (interaction) {
                    is PressInteraction.Press -> {
                        interactions.add(interaction)
                    }

                    is PressInteraction.Release -> {
                        // Release and Cancel carry the Press they end, so removing that object
                        // pairs each end with its start. The list is empty again only once every
                        // open press and drag has ended.
                        interactions.remove(interaction.press)
                    }

                    is PressInteraction.Cancel -> {
                        interactions.remove(interaction.press)
                    }

                    is DragInteraction.Start -> {
                        interactions.add(interaction)
                    }

                    is DragInteraction.Stop -> {
                        // Drag stops and cancels likewise carry their Start, and that Start is
                        // removed.
                        interactions.remove(interaction.start)
                    }

                    is DragInteraction.Cancel -> {
                        interactions.remove(interaction.start)
                    }
                }
            }
        }
        // Larger shadow while the thumb is pressed or dragged
        val size = if (interactions.isNotEmpty()) shadowSize else outlineWidth
        // Recomputed on every composition. Disabled state swaps in the disabled palette entry.
        val thumbColor = rememberUpdatedState(
            if (enabled) colors.thumbColor else colors.disabledThumbColor
        )
        val borderColor = rememberUpdatedState(
            if (enabled) colors.thumbBorderColor else colors.disabledThumbBorderColor
        )
        // Centres the thumb in the 20 dp slot. The default 14 dp size gives (20 - 14) / 2 = 3 dp
        // on each axis, and a thumb larger than 20 dp gives a negative shift up and left.
        val padding = (thumbWidth - thumbSize.width) / 2
        val offset = (thumbHeight - thumbSize.height) / 2
        Spacer(
            modifier = modifier
                .offset(padding, offset)
                .size(thumbSize)
                .border(outlineWidth, Color(borderColor.value.toULong()), CircleShape)
                .shadow(
                    elevation = if (enabled) size else 0.dp,
                    shape = CircleShape,
                    clip = false
                )
                .background(Color(thumbColor.value.toULong()), CircleShape)
        )
    }

    @Composable
    fun Track(
        sliderState: SliderState,
        modifier: Modifier = Modifier,
        interactionSource: InteractionSource,
        colors: SliderColors2,
        enabled: Boolean
    ) {
        // True only between a DragInteraction.Start and its Stop or Cancel, so a press alone does
        // not switch to the dragged colours.
        val isDragged by interactionSource.collectIsDraggedAsState()
        // For each of the four colours, the disabled entry wins over the dragged one. The dragged
        // entry is used only while enabled.
        val inactiveTrackColor = rememberUpdatedState(
            if (enabled) {
                if (isDragged) {
                    colors.draggedInactiveTrackColor
                } else {
                    colors.inactiveTrackColor
                }
            } else {
                colors.disabledInactiveTrackColor
            }
        )
        val activeTrackColor = rememberUpdatedState(
            if (enabled) {
                if (isDragged) {
                    colors.draggedActiveTrackColor
                } else {
                    colors.activeTrackColor
                }
            } else {
                colors.disabledActiveTrackColor
            }
        )
        val inactiveTickColor = rememberUpdatedState(
            if (enabled) {
                if (isDragged) {
                    colors.draggedInactiveTickColor
                } else {
                    colors.inactiveTickColor
                }
            } else {
                colors.disabledInactiveTickColor
            }
        )
        val activeTickColor = rememberUpdatedState(
            if (enabled) {
                if (isDragged) {
                    colors.draggedActiveTickColor
                } else {
                    colors.activeTickColor
                }
            } else {
                colors.disabledActiveTickColor
            }
        )
        // Fixed 14 dp tall canvas across the full width. drawTrack centres the line vertically in
        // it.
        Canvas(modifier = modifier.fillMaxWidth().height(14.dp)) {
            drawTrack(
                sliderState,
                Color(inactiveTrackColor.value.toULong()),
                Color(activeTrackColor.value.toULong()),
                Color(inactiveTickColor.value.toULong()),
                Color(activeTickColor.value.toULong())
            )
        }
    }

    /**
     * The inactive line across the track, the active line from its start to the value, and a dot
     * at each step (in the active colour up to the value).
     */
    private fun DrawScope.drawTrack(
        sliderState: SliderState,
        inactiveTrackColor: Color,
        activeTrackColor: Color,
        inactiveTickColor: Color,
        activeTickColor: Color
    ) {
        val range = sliderState.valueRange
        val span = range.endInclusive - range.start
        // Position of the value along the range, from 0 to 1. A range of -12..12 with value 6
        // gives 18 / 24 = 0.75. A zero span gives 0 instead of dividing by zero, and a value
        // outside the range is clamped to an end.
        val fraction = if (span == 0f) 0f else ((sliderState.value - range.start) / span).coerceIn(0f, 1f)
        val stroke = trackHeight.toPx()
        // Inset by half the stroke, so the round caps stay inside the canvas width.
        val start = Offset(stroke / 2, center.y)
        val end = Offset(size.width - stroke / 2, center.y)
        drawLine(inactiveTrackColor, start, end, stroke, StrokeCap.Round)
        // Drawn after the inactive line, so it covers that line from the start up to the value.
        drawLine(activeTrackColor, start, lerp(start, end, fraction), stroke, StrokeCap.Round)
        val steps = sliderState.steps
        // Draws steps + 2 dots, including both ends. With steps 3, dots sit at 0, 0.25, 0.5, 0.75
        // and 1. With fraction 0.75, the first four use the active tick colour. With no steps, no
        // dots are drawn.
        if (steps > 0) for (i in 0..steps + 1) {
            val tick = i.toFloat() / (steps + 1)
            // The dot radius is a quarter of the 4 dp stroke, that is 1 dp.
            drawCircle(if (tick <= fraction) activeTickColor else inactiveTickColor, stroke / 4, lerp(start, end, tick))
        }
    }
}
