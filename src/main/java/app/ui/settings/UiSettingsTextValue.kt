/*
 * Builds a settings row whose trailing side shows a value string and an optional icon, each with a
 * click handler separate from the row's own. UiSettingsTextValueItem fills the trailing and footer
 * slots of UiSettingsBase and passes enabled and the row click through to it. ValueText and
 * ValueTextIcon each allow clicks only when they are enabled and have a handler. A null value or
 * icon color falls back to Color.Unspecified.
 */
package app.ui.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.widget.SettingsText
import app.factory.CommonIconContent
import app.ui.modifier.rippleClickable
import com.ui.core.ui.common.CommonIcon

/**
 * There are three separate click targets: onClick for the row, onValueClick for the text and
 * onValueIconClick for the icon. The enabled flag goes to the base and to both value widgets, so
 * false turns off the value and icon clicks.
 */
@Composable
fun UiSettingsTextValueItem(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String? = null,
    value: String,
    valueColor: Color?,
    maxLines: Int = Int.MAX_VALUE,
    valueIcon: CommonIcon? = null,
    valueIconColor: Color? = null,
    valueAlignment: ValueAlignment = ValueAlignment.START,
    enabled: Boolean = true,
    description: String? = null,
    onClick: (() -> Unit)? = null,
    onValueIconClick: (() -> Unit)? = null,
    onValueClick: (() -> Unit)?,
) {
    UiSettingsBase(
        modifier = modifier,
        title = title,
        subtitle = subtitle,
        trailingContent = {
            ValueText(
                text = value,
                color = valueColor ?: Color.Unspecified,
                enabled = enabled,
                onClick = onValueClick,
                maxLines = maxLines,
            )
            if (valueIcon != null) {
                // The icon is drawn only when valueIcon is non-null, so setting valueIconColor on
                // its own has no visible effect.
                ValueTextIcon(
                    icon = valueIcon,
                    color = valueIconColor ?: Color.Unspecified,
                    enabled = enabled,
                    onClick = onValueIconClick,
                )
            }
        },
        content = null,
        footer = {
            SettingsText(
                text = description,
                modifier = Modifier.padding(bottom = 8.dp),
            )
        },
        enabled = enabled,
        onClick = onClick,
    )
}

@Composable
fun ValueText(
    text: String,
    color: Color,
    enabled: Boolean,
    onClick: (() -> Unit)?,
    maxLines: Int,
) {
    // Clicks are only handled while enabled and a handler is present
    val clickEnabled = enabled && onClick != null
    // Wrapping the nullable handler gives clickable a non-null lambda. When onClick is null,
    // clickEnabled is false, so the wrapper never runs.
    val stableClick: () -> Unit = { onClick?.invoke() }

    // Long values are cut with an ellipsis after maxLines lines. The item's default of
    // Int.MAX_VALUE means the text is never cut by line count.
    return Text(
        text = text,
        modifier = Modifier.clickable(enabled = clickEnabled, onClick = stableClick),
        color = color,
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        letterSpacing = 0.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
    )
}

@Composable
fun ValueTextIcon(
    icon: CommonIcon,
    color: Color,
    enabled: Boolean,
    onClick: (() -> Unit)?,
) {
    // This follows the same rule as ValueText. For example, enabled true with a null
    // onValueIconClick gives false, so the icon does not respond to clicks.
    val clickEnabled = enabled && onClick != null
    val stableClick: () -> Unit = { onClick?.invoke() }

    // The icon has a fixed 24dp size and uses rippleClickable, unlike ValueText, which uses
    // clickable.
    return CommonIconContent(
        icon = icon,
        modifier =
            Modifier
                .size(24.dp)
                .rippleClickable(enabled = clickEnabled, onClick = stableClick),
        tint = color,
    )
}
