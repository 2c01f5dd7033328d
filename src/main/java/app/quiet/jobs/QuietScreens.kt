/*
 * Renders a clickable summary of a quiet-hours schedule: a large start-to-end time range with a
 * trailing arrow, followed by two icon-and-label rows. The first row shows the device name and the
 * second the repeat label. QuietStatusPanel reads every value from one QuietUiState and hands each
 * secondary row to IconTextRow. IconTextRow lays out a tinted 20dp icon beside text that fills the
 * remaining width.
 */
package app.quiet.jobs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.factory.CommonIconContent
import app.palette.ColorPalettes
import com.ui.unifi.play.model.data.device.AmpDevice
import content.description.TintedResIcon
import formatting.SignalColors

object QuietScreens {

    @Composable
    fun IconTextRow(
        modifier: Modifier = Modifier,
        d: TintedResIcon,
        color: Color,
        content: String
    ) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(vertical = 2.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            CommonIconContent(
                iconDescription = d,
                iconModifier = Modifier.size(20.dp),
                tint = color
            )
            // weight(1f) gives the text all the width left over after the icon, so the row keeps
            // its full width whatever the label length.
            Text(
                text = content,
                color = color,
                fontSize = 14.sp,
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 4.dp)
            )
        }
    }

    @Composable
    fun QuietStatusPanel(quietUiState: QuietUiState, onClick: (() -> Unit)?) {
        // Shade color12 is used for the time headline and color8 for both secondary rows, which
        // keeps the detail rows visually subordinate.
        val p = ColorPalettes.neutralPalette12
        // The panel is only clickable when onClick is non-null; with null it renders the same but
        // ignores taps.
        Column(
            modifier = Modifier
                .clickable(enabled = onClick != null) { onClick?.invoke() }
                .padding(horizontal = 16.dp, vertical = 12.dp),
        ) {
            // Each field is zero-padded to at least two digits. For example, start 7:5 and end
            // 22:0 render as "07:05 - 22:00".
            val hh = "%02d".format(quietUiState.startHour)
            val mm = "%02d".format(quietUiState.startMinute)
            val hh2 = "%02d".format(quietUiState.endHour)
            val mm2 = "%02d".format(quietUiState.endMinute)
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "$hh:$mm - $hh2:$mm2",
                    color = p.color12,
                    fontSize = 28.sp,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.weight(1f)
                )
                Icon(
                    painter = painterResource(R.drawable.ic_keyboard_arrow_right),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = colorResource(id = R.color.white)
                )
            }
            // With no device, the row still shows its speaker icon next to an empty label.
            IconTextRow(
                d = TintedResIcon(R.drawable.ic_speaker),
                color = p.color8,
                content = quietUiState.device?.name ?: ""
            )
            IconTextRow(
                d = TintedResIcon(R.drawable.ic_repeat),
                color = p.color8,
                content = SignalColors.repeatLabel(quietUiState.repeat)
            )
        }
    }
}
