package app.ui.compose

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.tokens.ColorTokens

/**
 * VolumeSliderBar's thumb: a white circle, the same in both themes and whatever the bar's colours.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal val ButtonStyle: @Composable (SliderState) -> Unit = {
    Spacer(
        Modifier
            .size(20.dp)
            .shadow(1.dp, CircleShape, clip = false)
            .background(ColorTokens.fixed.thumb, CircleShape)
    )
}

object VolumeSliderDefaults {

    /**
     * VolumeSliderBar's track: a 24dp bar in the inactive colour, filled in the active colour from
     * the start up to the slider's value (a value outside the range fills none or all of it).
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun sliderContent(sliderState: SliderState, modifier: Modifier = Modifier, colors: SliderColors2, enabled: Boolean) {
        val range = sliderState.valueRange
        val span = range.endInclusive - range.start
        val fraction = if (span == 0f) 0f else ((sliderState.value - range.start) / span).coerceIn(0f, 1f)
        val active = Color((if (enabled) colors.activeTrackColor else colors.disabledActiveTrackColor).toULong())
        val inactive = Color((if (enabled) colors.inactiveTrackColor else colors.disabledInactiveTrackColor).toULong())
        Canvas(modifier.fillMaxWidth().height(24.dp)) {
            val corner = CornerRadius(size.height / 2, size.height / 2)
            drawRoundRect(inactive, cornerRadius = corner)
            drawRoundRect(active, size = Size(size.width * fraction, size.height), cornerRadius = corner)
        }
    }
}
