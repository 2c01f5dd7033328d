/*
 * Holds the arguments for VolumeComponents.VolumeSlider and replays them when invoked with a
 * Composer, so it can serve as a Composer-taking lambda.
 */
package app.ui.screens

import androidx.compose.material3.SliderColors
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class VolumeSliderContent(
    private val modifier: Modifier,
    private val colors: SliderColors,
    private val steps: Int,
    private val value: Float,
    private val enabled: Boolean,
    private val onVolumeChange: Function2<Float, Any?, Unit>,
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {

    /**
     * The incoming changed value is ignored; the stored changedFlags, with the lowest bit set, are
     * passed through updateChangedFlags.
     */
    override fun invoke(composer: Composer, changed: Int) {
        VolumeComponents.VolumeSlider(
            modifier = modifier,
            colors = colors,
            steps = steps,
            value = value,
            enabled = enabled,
            onVolumeChange = onVolumeChange,
            composer,
            updateChangedFlags(changedFlags or 1)
        )
    }
}
