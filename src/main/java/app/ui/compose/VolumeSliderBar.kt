package app.ui.compose

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Slider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import app.equalizer.ui.ConstraintMeasurePolicy
import com.ui.core.ui.theme.UiTheme

object VolumeSliderBar {

    /**
     * The range defaults to 0 to 100. The volume is handed to Slider as given.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic
    @Composable
    fun show(
        volume: Float,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        range: ClosedFloatingPointRange<Float> = 0f..100f,
        onVolumeChange: (Float) -> Unit,
        onDragFinished: (() -> Unit)? = null,
        colors: SliderColors2 = UiTheme.colors.let { theme ->
            // Default colors are rebuilt only when the theme colors change.
            remember(theme) {
                val palette = theme.palette()
                SliderColors2(palette.selected.enabled.value.toLong(), palette.unselected.enabled.value.toLong(), palette.selected.disabled.value.toLong(), palette.unselected.disabled.value.toLong())
            }
        }
    ) {
        // Keyed on onVolumeChange, so the Slider gets the same wrapper across recompositions until
        // the callback itself changes.
        val valueChange = remember(onVolumeChange) { { value: Float -> onVolumeChange(value) } }
        // The muted/unmuted icon over the track's start is left out: IconResourceSupplier names
        // icons the tree does not hold.
        Box(modifier = modifier, contentAlignment = Alignment.CenterStart) {
            // The interaction source is remembered, so press and drag state survive recomposition.
            // The track draws with the current colors and enabled flag.
            Slider(
                value = volume,
                onValueChange = valueChange,
                modifier = Modifier
                    .fillMaxWidth()
                    .layout(
                        ConstraintMeasurePolicy(
                            1
                        )
                    ),
                enabled = enabled,
                valueRange = range,
                onValueChangeFinished = onDragFinished,
                interactionSource = remember { MutableInteractionSource() },
                thumb = ButtonStyle,
                track = { VolumeSliderDefaults.sliderContent(it, Modifier, colors, enabled) }
            )
        }
    }
}
