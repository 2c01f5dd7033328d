package app.checkbox

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke

/** Checkmark, box and border colours of UiCheckbox, by state. */
class CheckboxColors(
    val checkedCheckmarkColor: Color,
    val uncheckedCheckmarkColor: Color,
    val disabledCheckedCheckmarkColor: Color,
    val checkedBoxColor: Color,
    val disabledCheckedBoxColor: Color,
    val uncheckedBoxColor: Color,
    val uncheckedBorderColor: Color,
    val checkedBorderColor: Color,
    val disabledUncheckedBorderColor: Color,
)

/** The checkbox's stroke and corner radius, converted to pixels once. */
class CheckboxDrawingCache(
    val stroke: Stroke,
    val cornerRadius: CornerRadius,
)
