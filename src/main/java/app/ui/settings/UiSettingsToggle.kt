/*
 * Builds a settings row with an optional leading icon and a trailing toggle. Tapping either the
 * row or the toggle reports the new checked state through onCheckedChange. The caller holds the
 * state and passes it in as checked. A non-null onClick adds a separate action icon before the
 * toggle.
 */
package app.ui.settings

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.compose.SettingsComponents
import app.ui.widget.SettingsText
import app.ui.modifier.stateTestTag
import ui.toggle.UiToggle
import com.ui.core.ui.common.CommonIcon

@Composable
fun UiSettingsToggleItem(
    modifier: Modifier = Modifier,
    icon: CommonIcon? = null,
    title: String,
    subtitle: String? = null,
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    onClick: (() -> Unit)?,
    enabled: Boolean = true,
    description: String? = null,
) {
    // The test tag is built from checked, so it changes with each toggle. This local value shadows
    // the modifier parameter for the rest of the function.
    val modifier = modifier.stateTestTag(checked, "ui_settings_toggle")
    // onClick becomes the action slot (an info icon before the toggle), or null when absent. The
    // row's own click only toggles.
    val action = onClick
    // Clicking the row flips the current state
    val toggleClick: () -> Unit = { onCheckedChange?.invoke(!checked) }

    // The row click uses toggleClick. If checked is false it sends true, and if onCheckedChange is
    // null nothing happens.
    UiSettingsBase(
        modifier = modifier,
        title = title,
        subtitle = subtitle,
        leadingContent = icon?.let { { app.factory.CommonIconContent(it) } },
        trailingContent = {
            if (action != null) SettingsComponents.SettingsSwitchIcon(enabled, action)
            UiToggle(
                checked = checked,
                onCheckedChange = onCheckedChange,
                enabled = enabled,
            )
        },
        content = null,
        footer = {
            SettingsText(
                text = description,
                modifier = Modifier.padding(bottom = 8.dp),
            )
        },
        enabled = enabled,
        onClick = toggleClick,
    )
}
