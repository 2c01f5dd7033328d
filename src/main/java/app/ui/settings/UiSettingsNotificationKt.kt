/*
 * Shows a warning-style notice: an icon beside a column with an optional title in the primary text
 * colour over body text in the secondary colour. Both strings come from a SettingsDefaultText. The
 * column is padded so its first line sits centred against the icon.
 */
package app.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.ui.core.ui.theme.UiTheme
import com.ui.core.ui.common.CommonIcon
import content.description.Tint
import app.ui.text.getString
import ui.icons.IconSet
import app.factory.CommonIconContent

@Composable
fun UiSettingsNotification(
    modifier: Modifier = Modifier,
    icon: CommonIcon = IconSet.exclamationMark.copyWith(Tint("orange") { UiTheme.colors.accents.warning.base }),
    text: SettingsDefaultText,
    style: TextStyle = UiTheme.typography.body.large,
) {
    val iconSize = 24.dp
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Start
    ) {
        CommonIconContent(icon = icon, modifier = Modifier.size(iconSize))
        Spacer(Modifier.width(12.dp))

        // Example at density 1 with a 16 sp font and font scale 1: (24 - 16) / 2 = 4 px, which
        // gives 4 dp. A font larger than the icon clamps the padding to zero, and integer division
        // drops an odd pixel.
        val density = LocalDensity.current
        // Centres the first text line vertically against the icon
        val topPadding =
            density.run { Math.max((iconSize.roundToPx() - style.fontSize.roundToPx()) / 2, 0).toDp() }
        // The same padding is also added below the text, so the column stays symmetric.
        Column(modifier = Modifier.padding(vertical = topPadding)) {
            text.title?.let {
                Text(
                    text = it.getString(),
                    modifier = Modifier.padding(bottom = 2.dp),
                    style = style.copy(color = UiTheme.colors.text.primary)
                )
            }

            Text(
                text = text.text.getString(),
                style = style.copy(color = UiTheme.colors.text.secondary)
            )
        }
    }
}
