/*
 * Composable lambda that holds the slider's colours, enabled flag, value, tick fractions and value
 * bounds, and passes them unchanged, in that order, to sliderTrack when invoked.
 */
package app.ui.slider

import androidx.compose.material.SliderColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class SliderContent(
    val modifier: Modifier,
    val colors: SliderColors,
    val enabled: Boolean,
    val value: Float,
    val tickFractions: List<Float>,
    val valueStart: Float,
    val valueEnd: Float,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        sliderTrack(
            modifier,
            colors,
            enabled,
            value,
            tickFractions,
            valueStart,
            valueEnd
        )
    }
}
