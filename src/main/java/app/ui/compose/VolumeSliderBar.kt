package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Slider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.equalizer.ui.ConstraintMeasurePolicy
import com.ui.core.ui.theme.UiTheme

object VolumeSliderBar {

    /**
     * The range defaults to 0 to 100. The volume is handed to Slider as given.
     */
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
                val palette = theme.palette
                SliderColors2(palette.accent.main, palette.neutral.strong, palette.neutral.weak, palette.neutral.weak)
            }
        }
    ) {
        // Keyed on onVolumeChange, so the Slider gets the same wrapper across recompositions until
        // the callback itself changes.
        val valueChange = remember(onVolumeChange) {
            CompositeLambda(
                onVolumeChange as (Any?) -> Any?,
                0
            )
        }
        // Recreated whenever enabled or volume changes. A null value means no icon is drawn.
        val icon = remember(enabled, volume) { derivedStateOf(IconResourceSupplier(enabled, volume)) }
        // The icon is laid out after the slider at CenterStart, so it sits over the track's start.
        Box(modifier = modifier, contentAlignment = Alignment.CenterStart) {
            // The interaction source is remembered, so press and drag state survive recomposition.
            // The track lambda is rebuilt only when colors or enabled change.
            Slider(
                value = volume,
                onValueChange = valueChange as (Float) -> Unit,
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
                track = remember(colors, enabled) { SliderStateLambda(colors, enabled) }
            )
            icon.value?.let { res ->
                Image(
                    painter = painterResource(id = res),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(4.dp)
                        .size(16.dp),
                )
            }
        }
    }
}
