/*
 * Draws the trailing part of a settings row: inside the caller's RowScope it places an end-aligned
 * column that shows either a small circle filled with the current hue or a text label, or nothing
 * when showSwatch is false. Because hueState and labelState are read during composition, a change
 * to either recomposes this content.
 */
package app.brightness

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.widget.UiSettingsWidgetTrailingValue

class ColorSwatchRowContent(
    private val showSwatch: Boolean,
    private val useHue: Boolean,
    private val hueState: State<Float>,
    private val labelState: State<String>,
) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(row: RowScope, p1: Composer, p2: Int) {
        // With weight(1f, fill = false) the column may take the row's leftover width but is never
        // stretched to fill it.
        Column(
            modifier = with(row) { Modifier.weight(1f, fill = false) },
            horizontalAlignment = Alignment.End,
        ) {
            if (showSwatch) {
                if (useHue) {
                    // A 16 dp circle in the fully saturated, full-brightness colour of the hue;
                    // for example, a hue of 120f gives pure green.
                    Spacer(
                        Modifier
                            .size(16.dp)
                            .clip(CircleShape)
                            .background(Color.hsv(hueState.value, saturation = 1f, value = 1f))
                    )
                } else if (labelState.value != null) {
                    UiSettingsWidgetTrailingValue(value = labelState.value)
                }
            }
        }

    }

}
