/*
 * Picks which button composable to draw from an integer type. The same modifier, icon, label,
 * state flags, colours, padding, corner size and click handler go to either choice unchanged.
 */
package app.audio3

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.compliance.ui.IconLabelButton
import com.ui.core.ui.common.CommonIcon

@Composable
fun ButtonContent(
    type: Int,
    modifier: Modifier,
    icon: CommonIcon?,
    label: CommonString?,
    enabled: Boolean,
    selected: Boolean,
    colors: ButtonColors?,
    padding: PaddingValues?,
    cornerSize: Dp,
    onClick: () -> Unit,
) {
    // Only type 0 gives IconFilledButton. Every other value, negatives included, falls through to
    // IconLabelButton.
    when (type) {
        0 -> {
            IconFilledButton(
                modifier = modifier,
                icon = icon,
                label = label,
                enabled = enabled,
                selected = selected,
                colors = colors,
                padding = padding,
                cornerSize = cornerSize,
                onClick = onClick
            )
        }

        else -> {
            IconLabelButton(
                modifier = modifier,
                icon = icon,
                label = label,
                enabled = enabled,
                selected = selected,
                colors = colors,
                padding = padding,
                cornerSize = cornerSize,
                onClick = onClick
            )
        }
    }
}
