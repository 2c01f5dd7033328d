/*
 * Provides two reusable list rows, a tappable title with a checkbox and a title with an optional
 * subtitle and trailing icon, plus a fixed sample device item. Both rows are stateless: they show
 * the values passed in and report taps through callbacks, and the caller stores any new state and
 * recomposes. The title-subtitle row takes its spacing and text size from the current value of a
 * composition local, so that local must be provided above it.
 */
package app.audio3

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.nav.graph.StudioApplicationLate
import app.palette.ColorPalettes
import com.ui.core.ui.theme.UiTheme as AppTheme
import com.ui.core.ui.theme.UiTheme
import model.DeviceModel
import com.ui.unifi.play.viewmodel.data.DeviceStateType
import com.ui.unifi.play.viewmodel.data.device.StateDeviceItemData

object TitledContent {
    @Composable
    fun checkboxRow(modifier: Modifier, title: String, checked: Boolean, onClick: (Boolean) -> Unit) {
        // The whole row is the tap target and passes the inverted value, so with checked = true a
        // tap calls onClick(false). Nothing changes on screen until the caller recomposes with the
        // new value.
        Row(
            modifier = modifier
                .height(56.dp)
                .fillMaxWidth()
                .clickable { onClick(!checked) }
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the title all leftover width, which keeps the checkbox pinned at
            // the end.
            Text(
                text = title,
                modifier = Modifier.weight(1f).padding(end = 4.dp),
                color = ColorPalettes.neutralPalette12.text,
                fontSize = 16.sp,
            )
            // With onCheckedChange null the checkbox is not separately clickable, so taps fall
            // through to the row. The 2dp rounded border switches from neutral medium to accent
            // strong when checked.
            Checkbox(
                checked = checked,
                onCheckedChange = null,
                modifier = Modifier
                    .padding(start = 8.dp)
                    .border(
                        2.dp,
                        if (checked) UiTheme.colors.scheme().accent.strong else UiTheme.colors.scheme().neutral.medium,
                        RoundedCornerShape(4.dp)
                    )
                    .size(24.dp),
                colors = CheckboxDefaults.colors(
                    checkedColor = AppTheme.current().scheme().accent.strong,
                    uncheckedColor = AppTheme.current().scheme().neutral.base,
                    checkmarkColor = AppTheme.current().scheme().neutral.base,
                    disabledColor = AppTheme.current().scheme().neutral.base.copy(alpha = 0.6f)
                )
            )
        }
    }

    /**
     * The color defaults are resolved from resources during composition whenever the caller omits
     * them.
     */
    @Composable
    fun titleSubtitleRow(
        title: String,
        subtitle: String?,
        titleColor: Color = colorResource(2131100559),
        subtitleColor: Color = colorResource(2131100562),
        showIcon: Boolean = false,
        onClick: (() -> Unit)? = null,
    ) {
        val localThemeList = StudioApplicationLate.local

        // spacing and textSize below are members of the local's current value, brought into scope
        // here.
        with(localThemeList.current) {
            // Clicking is disabled when onClick is null, so a row without a handler ignores taps.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(enabled = onClick != null) { onClick?.invoke() }
                    .padding(horizontal = spacing),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    title,
                    color = titleColor,
                    fontSize = textSize
                )
                // The fixed gap of spacing keeps the title and subtitle apart even when space is
                // tight.
                Spacer(Modifier.width(spacing))
                // The weighted spacer takes the remaining width and pushes the subtitle group to
                // the far end.
                Spacer(Modifier.weight(1f))
                Row(modifier = Modifier.padding(vertical = spacing)) {
                    // A null subtitle is left out entirely, and a long one is cut to one line with
                    // an ellipsis.
                    subtitle?.let {
                        Text(
                            text = it,
                            color = subtitleColor,
                            fontSize = textSize,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                    // The trailing icon is drawn only when showIcon is true, after the subtitle if
                    // there is one.
                    if (showIcon) {
                        Icon(
                            painter = painterResource(2131231087),
                            contentDescription = null,
                            tint = colorResource(2131099838)
                        )
                    }
                }
            }
        }
    }

    /**
     * A fixed sample item with an empty id, marked selected and online, in the locating device
     * state. It is built once, when the object is first accessed.
     */
    private val DeviceNameItemTicker: StateDeviceItemData = StateDeviceItemData(
        id = "",
        title = "UC Display 13 3:07aag4",
        model = DeviceModel.UPL_AMP_B,
        mac = "0a:8d:12:33:3c",
        ip = "192.168.0.2",
        status = "MANAGED BY ANOTHER CONSOLE",
        statusDescription = "status description",
        deviceType = DeviceStateType.DEVICE_STATE_TYPE_LOCATING,
        isSelected = true,
        isOffline = false
    )
}
