/*
 * Renders a selectable settings row through UiSettingsBase, with no middle content and fixed 16dp
 * padding. A leading checkmark from SettingsIcon shows only while checked. Clicking the row
 * invokes a BooleanCallbackAction built from checked and onValueChange and remembered against
 * both.
 */
package app.ui.screens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import content.description.ContentDescriptionProvider
import app.factory.CommonIconContent
import com.ui.core.ui.theme.UiTheme
import app.ui.settings.UiSettingsBase
import ui.icons.IconSet

@Composable
fun SliderSettings(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String? = null,
    checked: Boolean,
    contentDescription: ContentDescriptionProvider? = null,
    iconSize: Dp = 24.dp,
    onValueChange: (Boolean) -> Unit,
    trailingContent: (@Composable RowScope.() -> Unit)? = null,
    enabled: Boolean = true,
    description: String? = null
) {
    // The let simply returns the lambda itself, so trailing is trailingContent unchanged,
    // including null.
    val trailing = trailingContent?.let { lambda ->
        lambda
    }

    // Shows a checkmark when the item is checked
    val leadingIcon: (@Composable RowScope.() -> Unit) = {
        if (checked) {
            SettingsIcon()
        }
    }

    // 16dp on every side, unlike the 16/8dp default used by SettingsItem.
    val contentPadding = PaddingValues(16.dp)

    // Keyed on both values, so a new action is built whenever checked or the callback changes and
    // a click never uses an older pair.
    val lambda = remember(onValueChange, checked) { BooleanCallbackAction(0, checked, onValueChange) }

    UiSettingsBase(
        modifier = modifier,
        title = title,
        subtitle = subtitle,
        leadingContent = leadingIcon,
        trailingContent = trailing,
        content = null,
        contentPadding = contentPadding,
        enabled = enabled,
        onClick = { lambda() }
    )

}

@Composable
fun SettingsIcon() {
    // The null contentDescription below makes the checkmark decorative for accessibility services.
    val icon = CommonIconContent.painter(IconSet.checkmark)
    Icon(
        painter = icon,
        contentDescription = null,
        tint = UiTheme.colors.accents.brand.base

    )
}
