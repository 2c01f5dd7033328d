/*
 * Renders one alarm as a column that can be tapped. A header row shows the clock time, an AM/PM
 * marker when the system uses a 12-hour clock, and an on/off toggle. Below it, three SettingRow
 * lines show the alarm's name, device and repeat text. Whether the alarm is on decides the colors
 * of every line.
 */
package alarm.select

import android.content.Context
import android.text.format.DateFormat
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.factory.CommonIconContent
import app.format.toRepeatText
import app.palette.ColorPalettes
import app.setup.ui.MultiCaseCallback
import com.ui.unifi.play.R
import content.description.TintedResIcon
import ui.toggle.UiToggle

@Composable
fun AlarmItem(
    alarmUiState: AlarmUiState,
    onCheckedChange: MultiCaseCallback,
    onClick: (() -> Unit)?
) {
    // The context is used only to ask the system whether the user has chosen a 24-hour clock.
    val context: Context = LocalContext.current
    val contentColor = if (alarmUiState.on) {
        ColorPalettes.neutralPalette12.textPrimary
    } else {
        ColorPalettes.neutralPalette12.textDisabled
    }

    // With a null onClick the click handler is disabled, so the item is drawn but cannot be
    // tapped.
    Column(
        modifier = Modifier
            .clickable(
                enabled = onClick != null,
                onClick = { onClick?.invoke() },
            )
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.Top
    ) {
        Row (
            horizontalArrangement = Arrangement.Start
        ) {
            val is24HourFormat = DateFormat.is24HourFormat(context)
            val hour = alarmUiState.hour
            // In 12-hour mode the hour wraps with hour % 12, and a remainder of 0 becomes 12. So
            // hour 0 shows 12 AM, hour 13 shows 01 PM and hour 12 shows 12 PM. Both parts are
            // zero-padded to two digits, so 7 and 5 give 07:05.
            val displayTime = StringBuilder()
                .append(String.format("%02d", if (is24HourFormat) hour else if (hour % 12 == 0) 12 else hour % 12))
                .append(":")
                .append(String.format("%02d", alarmUiState.minute))
                .toString()

            Text(
                modifier = Modifier,
                text = displayTime,
                color = contentColor,
                fontWeight = FontWeight.Bold,
                fontSize = 28.sp,
            )
            // The marker appears only in 12-hour mode and is aligned to the bottom of the row,
            // next to the larger time text.
            if (!is24HourFormat) {
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    modifier = Modifier
                        .align(Alignment.Bottom)
                        .padding(bottom = 3.dp),
                    text = stringResource(
                        if (hour < 12) {
                            R.string.am
                        } else {
                            R.string.pm
                        }
                    ),
                    color = contentColor,
                    fontSize = 16.sp,
                )
            }
            // The weighted spacer takes all leftover width, which pushes the toggle to the end of
            // the row.
            Spacer(modifier = Modifier.weight(1.0f))
            UiToggle(
                checked = alarmUiState.on,
                onCheckedChange = onCheckedChange,
            )
        }
        // The setting lines use the secondary color when the alarm is on, and the same disabled
        // color as the time when it is off.
        val settingRowContentColor = if (alarmUiState.on) {
            ColorPalettes.neutralPalette12.textSecondary
        } else {
            ColorPalettes.neutralPalette12.textDisabled
        }
        SettingRow(
            icon = TintedResIcon(
                resourceId = R.drawable.ic_apps,
            ),
            color = settingRowContentColor,
            content = alarmUiState.name,
        )
        // When no device is attached, this line is still drawn, with empty text.
        SettingRow(
            icon = TintedResIcon(
                resourceId = R.drawable.ic_devices_other,
            ),
            color = settingRowContentColor,
            content = alarmUiState.device?.name ?: "",
        )
        // The green check shows on the repeat line only when the alarm is on and the item accepts
        // clicks.
        SettingRow(
            icon = TintedResIcon(
                resourceId = R.drawable.ic_event_repeat,
            ),
            color = settingRowContentColor,
            content = alarmUiState.repeat.toRepeatText(),
            checked = alarmUiState.on && (onClick != null),
        )


    }
}

/**
 * Lays out a 20dp icon, then text that fills the remaining width, then, when checked is true, a
 * 20dp check icon in green.
 */
@Composable
fun SettingRow (
    modifier: Modifier = Modifier,
    icon: TintedResIcon,
    color: Color,
    content: String,
    trailing: (Any?) -> Unit = {},
    checked : Boolean = false,
) {
    Row (
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 2.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        CommonIconContent(
            modifier = Modifier.size(20.dp),
            icon = icon,
            color = color,
        )
        Text(
            modifier = Modifier
                .weight(weight = 1f)
                .padding(horizontal = 4.dp),
            text = content,
            color = color,
            fontSize = 14.sp,
        )
        if (checked) {
            Icon(
                modifier = Modifier.size(20.dp),
                painter = painterResource(
                    id = R.drawable.ic_check_circle
                ),
                contentDescription = null,
                tint = colorResource(id = R.color.unifi_play_green),
            )
        }
    }
}
