package app.ui.compose

import androidx.compose.foundation.layout.size
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.factory.CommonIconContent
import app.ui.modifier.iconClickable
import app.ui.modifier.stateTestTag
import app.ui.settings.SettingRow
import com.ui.core.ui.common.CommonIcon
import com.ui.core.ui.theme.UiTheme
import ui.icons.IconSet

object SettingsComponents {
    @Composable
    fun SettingsSwitchIcon(checked: Boolean, onClick: () -> Unit) {
        // The icon is clickable only while checked. When unchecked it is drawn at the
        // ContentAlpha.disabled alpha, so it looks inactive as well as ignoring taps.
        CommonIconContent(
            icon = IconSet.infoOutlined,
            modifier = Modifier
                .size(24.dp)
                .iconClickable(enabled = checked, onClick = onClick),
            color = if (checked) UiTheme.colors.standard.icon.active
            else UiTheme.colors.standard.icon.active.copy(alpha = ContentAlpha.disabled)
        )
    }

    @Composable
    fun SettingsToggle(
        modifier: Modifier = Modifier,
        icon: CommonIcon? = null,
        title: String,
        subtitle: String? = null,
        checked: Boolean,
        onCheckedChange: ((Boolean) -> Unit)?,
        onClick: (() -> Unit)?,
        enabled: Boolean,
        disabledLabel: String? = null
    ) {
        // The trailing icon gets `enabled`, not `checked`, so it dims with the whole row. The
        // row's onClick is rebuilt whenever `checked` or the callback changes. A null
        // onCheckedChange makes a row tap do nothing.
        SettingRow(
            modifier = modifier.stateTestTag(checked, "pui_settings_toggle"),
            title = title,
            value = subtitle,
            disableStatesLabel = disabledLabel,
            accessory = { Switch(checked = checked, onCheckedChange = onCheckedChange, enabled = enabled) },
            trailingContent = if (onClick != null) { { SettingsSwitchIcon(enabled, onClick) } } else null,
            icon = { if (icon != null) CommonIconContent(icon = icon) },
            clickable = enabled,
            // Tapping the row flips the switch
            onClick = remember(onCheckedChange, checked) { { onCheckedChange?.invoke(!checked) } }
        )
    }
}
