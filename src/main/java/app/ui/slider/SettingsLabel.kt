/*
 * Composable row-slot lambda that draws an integer as end-aligned, secondary-coloured 16sp text
 * using the given modifier; it does not use the RowScope receiver.
 */
package app.ui.slider

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.ui.core.ui.theme.UiTheme

class SettingsLabel(
    private val modifier: Modifier,
    private val value: Int
) : @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(scope: RowScope) {
        // With maxLines 2 and ellipsis overflow, digits too wide for the modifier's width wrap to
        // a second line and are then cut with an ellipsis.
        Text(
            text = value.toString(),
            modifier = modifier,
            color = UiTheme.colors.text.secondary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            letterSpacing = 0.sp,
            textAlign = TextAlign.End,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
    }
}
