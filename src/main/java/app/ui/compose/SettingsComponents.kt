/*
 * Builds settings rows where a switch toggles a value: SettingsToggle lays out a UiSettingsBase
 * row with a title, an optional subtitle, a leading icon and a disabled-state footer, and places
 * an optional info icon beside the Switch in the trailing slot.
 */
package app.ui.compose

import androidx.compose.foundation.layout.size
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.factory.CommonIconContent
import app.ui.modifier.rippleClickable
import app.ui.modifier.stateTestTag
import app.ui.settings.UiSettingsBase
import app.ui.widget.SettingsText
import com.ui.core.ui.common.CommonIcon
import com.ui.core.ui.theme.UiTheme
import ui.icons.IconSet

object SettingsComponents {
    /**
     * The icon is clickable only while checked is true; otherwise it is drawn at the disabled
     * content alpha and ignores taps.
     */
    @Composable
    fun SettingsSwitchIcon(checked: Boolean, onClick: () -> Unit) {
        CommonIconContent(
            icon = IconSet.infoOutlined,
            modifier = Modifier
                .size(24.dp)
                .rippleClickable(enabled = checked, onClick = onClick),
            tint = if (checked) UiTheme.colors.icon.action
            else UiTheme.colors.icon.action.copy(alpha = ContentAlpha.disabled)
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
        // SettingsSwitchIcon is passed enabled, not checked, so the info icon dims and stops
        // responding whenever the whole row is disabled. The row click is remembered against
        // onCheckedChange and checked, so it always sends the negation of the current value; with
        // a null onCheckedChange, both the row tap and the Switch do nothing.
        UiSettingsBase(
            modifier = modifier.stateTestTag(checked, "pui_settings_toggle"),
            title = title,
            subtitle = subtitle,
            footer = disabledLabel?.let { { SettingsText(text = it) } },
            trailingContent = {
                if (onClick != null) SettingsSwitchIcon(enabled, onClick)
                Switch(checked = checked, onCheckedChange = onCheckedChange, enabled = enabled)
            },
            leadingContent = icon?.let { { CommonIconContent(icon = it) } },
            content = null,
            enabled = enabled,
            // Tapping the row flips the switch
            onClick = remember(onCheckedChange, checked) { { onCheckedChange?.invoke(!checked) } }
        )
    }
}
