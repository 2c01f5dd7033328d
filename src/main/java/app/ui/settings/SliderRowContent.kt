/*
 * Draws the trailing end of a settings row: an optional value label stacked above an optional 24
 * dp icon, both right-aligned.
 */
package app.ui.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.widget.UiSettingsWidgetTrailingValue
import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.dp
import app.factory.CommonIconContent
import com.ui.core.ui.common.CommonIcon

@Composable
fun RowScope.SliderRowContent(
    icon: CommonIcon?,
    label: String?
) {
    // With fill set to false, the column can shrink to fit its content instead of stretching to
    // its weighted share.
    Column(
        Modifier.weight(1f, false),
        horizontalAlignment = Alignment.End
    ) {
        label?.let {
            UiSettingsWidgetTrailingValue(text = label)
        }

        icon?.let {
            CommonIconContent(it, Modifier.size(24.dp))
        }
    }
}
