/*
 * Captures VolumeSliderBar.show's arguments so the call can run later as a (Composer, Int)
 * function. Invoking it ignores both arguments and passes the stored values through, with state as
 * the colors.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class VolumeSliderContent(
    val volume: Float,
    val modifier: Modifier,
    val enabled: Boolean,
    val range: ClosedFloatingPointRange<Float>,
    val onVolumeChange: (Float) -> Unit,
    val onDragFinished: (() -> Unit)?,
    val state: SliderColors2,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        VolumeSliderBar.show(
            volume = volume,
            modifier = modifier,
            enabled = enabled,
            range = range,
            onVolumeChange = onVolumeChange,
            onDragFinished = onDragFinished,
            state
        )
    }
}
