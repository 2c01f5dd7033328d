package app.equalizer.ui

import com.ui.unifi.play.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.audio4.ItemList
import app.equalizer.Gain
import app.ui.screens.withDpLineHeight
import com.ui.core.ui.theme.UiTheme
import com.ui.unifi.play.ucore.data.AudioProfile
import kotlin.math.round

/**
 * Colors for the scale gradient and for the per-band slider colors.
 */
val bandColors = listOf(
    Color(0xFF945AE6),
    Color(0xFF7469EC),
    Color(0xFF5479F1),
    Color(0xFF3289F7),
    Color(0xFF1199FD),
    Color(0xFF019CFF),
    Color(0xFF0191FF),
    Color(0xFF0188FF),
    Color(0xFF017EFF),
    Color(0xFF0174FF),
)

/**
 * Scale indicator labels with gradient background.
 *
 * @param modifier Modifier for this component.
 */
@Composable
fun ScaleLabels(modifier: Modifier = Modifier) {
    val labelStyle = UiTheme.typography.caption
        .withDpLineHeight(16.dp)
        .copy(
            color = Color.White,
            fontSize = 10.sp,
        )

    // Clip comes before background so the gradient follows the rounded corners. Padding comes
    // after it so the gradient spans the full width and only the labels are inset.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 16.dp)
            .clip(RoundedCornerShape(40.dp))
            .background(brush = Brush.horizontalGradient(bandColors))
            .padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // SpaceBetween puts this label at the left end, the zero label in the center and the right
        // channel label at the right end.
        Text(
            text = stringResource(R.string.left_channel_content_description),
            style = labelStyle,
        )
        Text(
            text = stringResource(R.string.equalizer_scale_zero),
            style = labelStyle,
        )
        Text(
            text = stringResource(R.string.right_channel_content_description),
            style = labelStyle,
        )
    }
}

/**
 * Equalizer bands panel with gain sliders, frequency labels and gain values.
 *
 * @param modifier Modifier for this component.
 * @param activeProfileType Current audio profile type.
 * @param gains List of gain bands.
 * @param enabled Whether equalizer is enabled.
 * @param onGainChange Callback when gain changes.
 * @param onReset Callback when slider interaction completes.
 * @param onClickAction Callback handed to each slider together with its band index.
 */
@Composable
fun EqualizerBands(
    modifier: Modifier,
    activeProfileType: AudioProfile,
    gains: ItemList<Gain>,
    enabled: Boolean,
    onGainChange: (Int, Float) -> Unit,
    onReset: () -> Unit,
    onClickAction: (Int, Any?, Float) -> Unit,
) {
    // Each slider's lambda reads this state when it fires, so a slider holding an older lambda
    // still calls the latest onClickAction.
    val currentClickAction by rememberUpdatedState(newValue = onClickAction)

    // Here enabled only sets the alpha: disabled bands are dimmed to 30% but still get the same
    // callbacks.
    Column(
        modifier = modifier.alpha(if (enabled) 1.0f else 0.3f),
        verticalArrangement = Arrangement.Top,
    ) {
        ScaleLabels()
        // Fixed gap between the scale and the sliders. The slider row takes the rest of the height
        // through weight(1f).
        Spacer(modifier = Modifier.height(13.dp))

        // Equalizer bands
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // An empty gains list leaves the row empty. With more than ten bands the colors wrap
            // around, e.g. band 12 uses bandColors[2].
            for (bandIndex in 0 until gains.size) {
                val gain = gains[bandIndex]
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                ) {
                    // Slider colors derived from the band color and the theme
                    val bandColor = bandColors[bandIndex % bandColors.size]
                    // Read during composition so that a theme change gives a new key to the
                    // remember below.
                    val themeColors = UiTheme.colors
                    val defaultSliderColors = SliderDefaults.colors()
                    // Rebuilt only when the theme colors or this band's color change; other
                    // recompositions reuse the same SliderColors2.
                    val sliderColors = remember(themeColors, bandColor) {
                        val text = themeColors.text
                        val trackColor = bandColor.copy(alpha = 0.25f)
                        SliderColors2(
                            trackColor.value.toLong(),
                            themeColors.icon.disabled.value.toLong(),
                            trackColor.value.toLong(),
                            themeColors.icon.disabled.value.toLong(),
                            defaultSliderColors.disabledActiveTrackColor.value.toLong(),
                            defaultSliderColors.disabledInactiveTrackColor.value.toLong(),
                            text.secondary.value.toLong(),
                            text.secondary.value.toLong(),
                            text.secondary.value.toLong(),
                            text.secondary.value.toLong(),
                            defaultSliderColors.disabledActiveTickColor.value.toLong(),
                            defaultSliderColors.disabledInactiveTickColor.value.toLong(),
                            bandColor.value.toLong(),
                            text.primary.value.toLong(),
                            text.tertiary.value.toLong(),
                            text.primary.value.toLong(),
                        )
                    }

                    // Gain slider with color from palette
                    GainSlider(
                        modifier = Modifier
                            .weight(1f)
                            .height(27.dp),
                        gain = gain,
                        onGainChange = { _, value -> onGainChange(bandIndex, value) },
                        onGainChangeFinished = onReset,
                        onInteractionChange = { changed, dragging -> currentClickAction(bandIndex, dragging, changed.value) },
                        colors = sliderColors,
                    )
                    Spacer(modifier = Modifier.height(4.dp))

                    // Frequency label
                    Text(text = gain.frequency.name.removePrefix("FREQUENCY_").removeSuffix("_GHZ"), style = UiTheme.typography.caption.copy(fontSize = 10.sp))

                    // Gain value (only in custom mode)
                    if (activeProfileType == AudioProfile.CUSTOM) {
                        GainValueLabel(modifier = Modifier, value = gain.value)
                    } else {
                        // Same 16.dp height as GainValueLabel, so a band column is equally tall
                        // whether or not its value is shown.
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                }
            }
        }
    }
}

/**
 * Gain value display label.
 *
 * @param modifier Modifier for this component.
 * @param value Gain value to display.
 */
@Composable
fun GainValueLabel(modifier: Modifier = Modifier, value: Float) {
    // Value rounded to one decimal place for display
    val displayValue by remember(value) { derivedStateOf { round(value * 10f) / 10f } }
    Box(
        modifier = modifier
            .width(32.dp)
            .height(16.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Shows the value rounded to one decimal, e.g. 2.46 becomes round(24.6) / 10 = 2.5.
        // kotlin.math.round sends ties to the even integer, so 0.25 becomes round(2.5) / 10 = 0.2.
        Text(
            text = displayValue.toString(),
            textAlign = androidx.compose.ui.text.style.TextAlign.Center,
            style = UiTheme.typography.caption.copy(
                fontSize = 10.sp,
            ),
        )
    }
}
