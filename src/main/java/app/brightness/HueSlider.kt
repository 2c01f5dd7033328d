/*
 * Supplies the thumb and track drawing for a hue slider, meant for a Material 3 Slider's thumb and
 * track slots. drawTrack paints a horizontal rainbow gradient from hueColors. drawHue paints a
 * circular thumb whose shadow elevation switches from thumbIndicatorSize to
 * activeThumbIndicatorSize whenever the interactions list filled from the given source is
 * non-empty.
 */
package app.brightness

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.SliderColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

/**
 * The range 0..359 step 30 yields 0, 30, … 330, which is 12 hues; appending 359 makes 13 evenly
 * spaced gradient stops, so hue 180 lands exactly at the middle.
 */
object HueSlider {
    // One colour stop every 30 degrees, closed with the last hue of the range.
    val hueColors = ((0..359 step 30) + 359)
        .map { Color.hsv(it.toFloat(), saturation = 1f, value = 1f) }

    val thumbSize = DpSize(
        width = 20.dp,
        height = 20.dp,
    )

    /**
     * Shadow elevation while the interactions list is empty.
     */
    val thumbIndicatorSize = 1.dp
    /**
     * Shadow elevation while at least one interaction is held in the list.
     */
    val activeThumbIndicatorSize = 6.dp

    @Composable
    fun drawHue(
        interactionSource: InteractionSource,
        modifier: Modifier,
        colors: SliderColors,
        enabled: Boolean,
        thumbSize: DpSize,
    ) {
        // A snapshot list kept across recompositions, so adding or removing entries recomposes the
        // thumb and updates its elevation.
        val interactions = remember { mutableStateListOf<Interaction>() }
        // Keyed on the source, so passing a different source cancels this collection and starts a
        // new one.
        LaunchedEffect(interactionSource) {
            CollectInteractionsCoroutine(interactionSource, interactions).run()
        }

        // The thumb is filled with colors.thumbColor, and clip = false lets the shadow show
        // outside the circle.
        Spacer(
            modifier = modifier
                .size(thumbSize)
                .shadow(
                    elevation = if (interactions.isNotEmpty()) activeThumbIndicatorSize else thumbIndicatorSize,
                    shape = CircleShape,
                    clip = false
                )
                .background(colors.thumbColor, CircleShape),
        )
    }

    @Composable
    fun drawTrack(modifier: Modifier) {
        // Built once per composition instance, since hueColors is fixed.
        val brush = remember { Brush.horizontalGradient(hueColors) }
        // A full-width strip 16 dp tall; drawRect fills it entirely with the gradient.
        Canvas(
            modifier = modifier
                .fillMaxWidth()
                .height(16.dp),
            onDraw = {
                drawRect(brush)
            },
        )
    }
}
