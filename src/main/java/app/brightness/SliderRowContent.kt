/*
 * Builds the body of a settings row holding a hue slider: a top-arranged column with a Material 3
 * Slider whose thumb and track are drawn by HueSlider. The slider shows valueState, sends drag
 * values to onValueChange and the end of a drag to onValueChangeFinished. The Slider and its thumb
 * share one remembered interaction source, so the thumb's shadow follows presses and drags.
 */
package app.brightness

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderColors
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import app.ui.screens.ScopedValueSetter
import app.ui.screens.ScopedFlowLauncher

class SliderRowContent(
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val onValueChange: ScopedValueSetter,
    private val onValueChangeFinished: ScopedFlowLauncher,
    private val valueState: State<Float>,
    private val sliderColors: SliderColors,
) : (RowScope, Composer, Int) -> Unit {
    @OptIn(ExperimentalMaterial3Api::class)
    override fun invoke(row: RowScope, p1: Composer, p2: Int) {
        Column(
            verticalArrangement = Arrangement.Top,
        ) {
            // Remembered so that the same source survives recomposition; the Slider emits into it
            // and drawHue reads from it.
            val interactionSource = remember { MutableInteractionSource() }
            Slider(
                value = valueState.value,
                onValueChange = onValueChange,
                modifier = modifier.alpha(if (enabled) 1f else 0.5f),
                enabled = enabled,
                onValueChangeFinished = onValueChangeFinished,
                interactionSource = interactionSource,
                thumb = {
                    HueSlider.drawHue(interactionSource, Modifier, sliderColors, true, HueSlider.thumbSize)
                },
                track = {
                    HueSlider.drawTrack(Modifier)
                },
                valueRange = 0f..359f,
            )
        }

    }

}
