package app.ui.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.ui.core.ui.theme.UiTheme
import app.ui.widget.SettingsText
import app.ui.widget.UiSettingsCardIcon
import app.ui.widget.UiSettingsWidgetTrailingValue
import app.ui.widget.settingsActionContent
import com.ui.core.ui.common.CommonIcon
import content.description.ContentDescriptionProvider

@Composable
fun UiSettingsButton(
    modifier: Modifier = Modifier,
    contentDescription: ContentDescriptionProvider?,
    text: String,
    subtitle: String?,
    label: String? = null,
    icon: CommonIcon? = DefaultIcons.settings,
    style: ButtonStyle = ButtonStyle.DEFAULT,
    enabled: Boolean = true,
    checked: Boolean? = null,
    tag: String? = null,

    onClick: () -> Unit,

    onLongClick: (() -> Unit)? = null,

    minHeight: Dp = 24.dp,

    trailingContent: (@Composable RowScope.() -> Unit)? = null,
) {
    val textColor = when (style) {
        ButtonStyle.DEFAULT,
        ButtonStyle.INFO -> UiTheme.colors.textPrimary.base
        ButtonStyle.SUCCESS -> UiTheme.colors.accents.success.main
        ButtonStyle.WARNING -> UiTheme.colors.accents.warning.main
    }
    // INFO differs from DEFAULT only here: its title keeps the primary text color, but its
    // subtitle takes the success accent.
    val subtitleColor = when (style) {
        ButtonStyle.DEFAULT -> UiTheme.colors.textSecondary.base
        ButtonStyle.INFO,
        ButtonStyle.SUCCESS -> UiTheme.colors.accents.success.main
        ButtonStyle.WARNING -> UiTheme.colors.accents.warning.main
    }

    // Explicit trailing content wins; otherwise an action is built from the callback
    val trailingExtraContent = trailingContent ?: onLongClick?.let { settingsActionContent(it) }

    // The trailing column takes at most the leftover row width without forcing it (weight with
    // fill = false), stacking the label above the icon, right-aligned; with neither set, it stays
    // empty.
    UiSettingsBase(
        modifier = modifier,
        text = text,
        contentDescription = contentDescription,
        textColor = textColor,
        checked = checked,
        trailingContent = {
            Column(
                modifier = Modifier.weight(1f, false),
                horizontalAlignment = Alignment.End
            ) {
                if (label != null) {
                    UiSettingsWidgetTrailingValue(title = label)
                }
                // The icon defaults to the settings icon, so it shows unless the caller passes
                // null explicitly.
                if (icon != null) {
                    UiSettingsCardIcon(icon = icon)
                }
            }
        },
        trailingExtraContent = trailingExtraContent,
        subtitleContent = {
            SettingsText(subtitle, Modifier.padding(bottom = 8.dp))
        },
        enabled = enabled,
        tag = tag,
        onClick = onClick
    )
}
