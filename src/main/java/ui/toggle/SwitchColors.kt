package ui.toggle

import androidx.compose.ui.graphics.Color

/** Thumb and track colours of UiToggle, by checked and enabled state. */
class SwitchColors(
    val checkedThumbColor: Color,
    val disabledCheckedThumbColor: Color,
    val uncheckedThumbColor: Color,
    val disabledUncheckedThumbColor: Color,
    val checkedTrackColor: Color,
    val disabledCheckedTrackColor: Color,
    val uncheckedTrackColor: Color,
    val disabledUncheckedTrackColor: Color,
)
