package app.alarm.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TimeInput
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TimePickerColors
import androidx.compose.material3.TimePickerDefaults
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.palette.ColorPalettes
import com.ui.core.ui.theme.UiTheme
import com.ui.core.ui.theme.UiTheme as AppTheme

/**
 * A local MaterialTheme styles only this TimeInput. It gets a pink primary, the tertiary container
 * colour for onSurfaceVariant, and app text styles. The surrounding theme is untouched.
 */
@Composable
fun TimePickerSmallTheme(modifier: Modifier = Modifier, state: TimePickerState) {
    val colorScheme = MaterialTheme.colorScheme.copy(
        primary = ColorPalettes.pinkPalette.color6,
        onSurfaceVariant = AppTheme.colors().containers().tertiary,
    )
    val typography = MaterialTheme.typography
    val labelStyle = AppTheme.typography().text.title.copy(fontWeight = FontWeight.W500)
    val bodyStyle = AppTheme.typography().text.body
    MaterialTheme(
        colorScheme = colorScheme,
        typography = typography.copy(
            displayMedium = AppTheme.typography().text.display.copy(fontSize = 45.sp),
            bodySmall = bodyStyle,
            labelLarge = labelStyle,
        ),
        content = {
            TimeInput(
                state = state,
                modifier = modifier,
            )
        }
    )
}

/**
 * Same scheme as the small variant, but for the dial TimePicker. The large display slot is set to
 * 57 sp, and bodyLarge takes the title style rather than body.
 */
@Composable
fun TimePickerLargeTheme(modifier: Modifier = Modifier, state: TimePickerState) {
    val colorScheme = MaterialTheme.colorScheme.copy(
        primary = ColorPalettes.pinkPalette.color6,
        onSurfaceVariant = AppTheme.colors().containers().tertiary,
    )
    val typography = MaterialTheme.typography
    val labelStyle = AppTheme.typography().text.title.copy(fontWeight = FontWeight.W500)
    val bodyStyle = AppTheme.typography().text.title
    MaterialTheme(
        colorScheme = colorScheme,
        typography = typography.copy(
            displayLarge = AppTheme.typography().text.display.copy(fontSize = 57.sp),
            bodyLarge = bodyStyle,
            labelLarge = labelStyle,
        ),
        content = {
            TimePicker(
                state = state,
                modifier = modifier,
            )
        }
    )
}

@Composable
fun timePickerColors(): TimePickerColors {
    val colors = TimePickerDefaults.colors()
    val theme = UiTheme.localTheme.current
    // remember has no keys, so these colours are built once per call site. The theme values read
    // on first composition are the ones kept.
    return remember {
        val pink = ColorPalettes.pinkPalette
        val neutral = ColorPalettes.neutralPalette12
        // Only the listed fields change. Every other colour keeps its TimePickerDefaults value.
        colors.copy(
            clockDialColor = neutral.color3,
            selectorColor = pink.color6,
            periodSelectorBorderColor = neutral.color7,
            periodSelectorSelectedContainerColor = pink.color2,
            periodSelectorUnselectedContainerColor = pink.color1,
            periodSelectorSelectedContentColor = theme.containers().primary,
            periodSelectorUnselectedContentColor = theme.containers().secondary,
            timeSelectorSelectedContainerColor = pink.color1,
            timeSelectorUnselectedContainerColor = neutral.color3,
            timeSelectorSelectedContentColor = pink.color6,
            timeSelectorUnselectedContentColor = theme.containers().primary,
        )
    }
}
