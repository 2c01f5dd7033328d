/*
 * Paints a switch by first filling the whole canvas with a rounded track and then drawing a circle
 * for the thumb on top of it. Colors are picked from enabled and the shared boolean state. The
 * thumb's center is read from the animated float state each time the drawing runs, so the thumb
 * follows the animation without a new drawer being built.
 */
package ui.toggle

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp

public class SwitchThumbDrawer(
    private val enabled: Boolean,
    private val state: MutableState<Boolean>,
    private val colors: SwitchColors,
    private val trackCornerSize: Dp,
    private val gapSize: Dp,
    private val thumbValue: State<Float>
) : (DrawScope) -> Unit {

    override fun invoke(s: DrawScope) {
        // Draw track
        s.drawRoundRect(
            color = if (enabled) {
                if (state.value as Boolean) colors.checkedTrackColor else colors.uncheckedTrackColor
            } else {
                if (state.value as Boolean) {
                    colors.disabledCheckedTrackColor
                } else {
                    colors.disabledUncheckedTrackColor
                }
            },
            cornerRadius = CornerRadius(
                s.run { trackCornerSize.toPx() },
                s.run { trackCornerSize.toPx() }
            )
        )

        // Draw thumb
        s.drawCircle(
            color = if (enabled) {
                if (state.value as Boolean) {
                    colors.checkedThumbColor
                } else {
                    colors.uncheckedThumbColor
                }
            } else {
                if (state.value as Boolean) {
                    colors.disabledCheckedThumbColor
                } else {
                    colors.disabledUncheckedThumbColor
                }
            },
            radius = s.run { gapSize.toPx() },
            center = Offset(thumbValue.value, s.size.height / 2)
        )
    }
}
