/*
 * Themes the Material3 time pickers to the app. TimePickerSmallTheme and TimePickerLargeTheme each
 * wrap a picker bound to the caller's TimePickerState in a MaterialTheme whose primary is pink
 * color6 and whose onSurfaceVariant is the tertiary text colour. They also swap a few typography
 * slots for app styles: displayMedium at 45 sp around TimeInput, displayLarge at 57 sp around
 * TimePicker. timePickerColors separately builds a remembered TimePickerColors from the pink and
 * neutral palettes.
 */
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
import app.palette.color4
import app.palette.color5
import app.palette.color6
import app.palette.color8
import com.ui.core.ui.theme.UiTheme
import com.ui.core.ui.theme.UiTheme as AppTheme

@Composable
fun TimePickerSmallTheme(modifier: Modifier = Modifier, state: TimePickerState) {
    val colorScheme = MaterialTheme.colorScheme.copy(
        primary = ColorPalettes.pinkPalette.color6,
        onSurfaceVariant = AppTheme.colors.text.tertiary,
    )
    val typography = MaterialTheme.typography
    val labelStyle = AppTheme.typography.title.medium.copy(fontWeight = FontWeight.W500)
    val bodyStyle = AppTheme.typography.body.medium
    MaterialTheme(
        colorScheme = colorScheme,
        typography = typography.copy(
            displayMedium = AppTheme.typography.heading.large.copy(fontSize = 45.sp),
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

@Composable
fun TimePickerLargeTheme(modifier: Modifier = Modifier, state: TimePickerState) {
    val colorScheme = MaterialTheme.colorScheme.copy(
        primary = ColorPalettes.pinkPalette.color6,
        onSurfaceVariant = AppTheme.colors.text.tertiary,
    )
    val typography = MaterialTheme.typography
    val labelStyle = AppTheme.typography.title.medium.copy(fontWeight = FontWeight.W500)
    // Unlike the small variant, the body slot here takes the title medium style and fills
    // bodyLarge rather than bodySmall.
    val bodyStyle = AppTheme.typography.title.medium
    MaterialTheme(
        colorScheme = colorScheme,
        typography = typography.copy(
            displayLarge = AppTheme.typography.heading.large.copy(fontSize = 57.sp),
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
    // colors() is composable, so it is called before remember, whose calculation block is not.
    val colors = TimePickerDefaults.colors()
    val theme = UiTheme.colors
    // With no keys, the copy is built on first composition and kept while this call stays
    // composed; theme or default colours read on later compositions are not applied.
    return remember {
        val pink = ColorPalettes.pinkPalette
        val neutral = ColorPalettes.neutralPalette12
        // Fields not named here keep the Material defaults returned by colors().
        colors.copy(
            clockDialColor = neutral.color4,
            selectorColor = pink.color6,
            periodSelectorBorderColor = neutral.color8,
            periodSelectorSelectedContainerColor = pink.color5,
            periodSelectorUnselectedContainerColor = neutral.color4,
            periodSelectorSelectedContentColor = theme.text.primary,
            periodSelectorUnselectedContentColor = theme.text.secondary,
            timeSelectorSelectedContainerColor = pink.color5,
            timeSelectorUnselectedContainerColor = neutral.color4,
            timeSelectorSelectedContentColor = pink.color6,
            timeSelectorUnselectedContentColor = theme.text.primary,
        )
    }
}
