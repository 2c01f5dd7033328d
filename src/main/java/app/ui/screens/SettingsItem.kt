/*
 * Renders one settings row by choosing text and icon colors from the variant and handing layout to
 * UiSettingsBase. Each slot takes the caller's lambda first and otherwise a built fallback. The
 * leading slot falls back to an icon from iconContentDescription. The middle slot falls back to
 * IconLabelRow built from icon and iconLabel. The trailing slot falls back to trailingText wrapped
 * in TextRowLambda. When neither the lambda nor its source value is given, UiSettingsBase receives
 * null for that slot.
 */
package app.ui.screens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import content.description.ContentDescriptionProvider
import com.ui.core.ui.theme.UiTheme
import app.ui.settings.ButtonVariant
import app.ui.settings.UiSettingsBase
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.ui.res.painterResource
import app.factory.CommonIconContent
import com.ui.core.ui.common.CommonIcon
import content.description.ResIcon
import ui.icons.IconSet

@Composable
fun SettingsItem(
    modifier: Modifier = Modifier,
    iconContentDescription: ContentDescriptionProvider? = null,
    leadingContent: (@Composable RowScope.() -> Unit)? = null,
    text: String,
    subtitle: String? = null,
    iconLabel: String? = null,
    icon: CommonIcon = IconSet.settings,
    variant: ButtonVariant = ButtonVariant.DEFAULT,
    enabled: Boolean = true,
    checked: Boolean? = null,
    trailingText: String? = null,
    onClick: () -> Unit,
    trailingContent: (@Composable RowScope.() -> Unit)? = null,
    leadingIconContent: (@Composable RowScope.() -> Unit)? = null,
    iconSize: Dp = 24.dp,
    contentPadding: PaddingValues = PaddingValues(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 8.dp)
) {
    // DEFAULT and SECONDARY share the primary text color but differ in iconColor below, so
    // SECONDARY gives primary-colored text beside a brand-tinted icon.
    val textColor = when (variant) {
        ButtonVariant.DEFAULT, ButtonVariant.SECONDARY -> UiTheme.colors.text.primary
        ButtonVariant.PRIMARY -> UiTheme.colors.accents.brand.base
        ButtonVariant.DANGER -> UiTheme.colors.accents.danger.base
    }

    val iconColor = when (variant) {
        ButtonVariant.DEFAULT -> UiTheme.colors.icon.primary
        ButtonVariant.SECONDARY, ButtonVariant.PRIMARY -> UiTheme.colors.accents.brand.base
        ButtonVariant.DANGER -> UiTheme.colors.accents.danger.base
    }

    // Used as the middle content only when leadingIconContent is null.
    var default: @Composable RowScope.() -> Unit = { with(IconLabelRow(icon, iconLabel)) { invoke() } }

    UiSettingsBase(
        modifier = modifier,
        title = text,
        subtitle = subtitle,
        textColor = textColor,
        leadingContent = leadingContent ?: iconContentDescription?.let {
            {
                // Both branches draw at iconSize tinted with iconColor; the ResIcon branch loads a
                // painter from its resource and passes a null content description.
                when (it) {
                    is CommonIcon -> CommonIconContent(it, Modifier.size(iconSize), tint = iconColor)
                    is ResIcon -> Icon(painterResource(it.resource), null, Modifier.size(iconSize), tint = iconColor)
                }
            }
        },
        content = leadingIconContent ?: default,
        trailingContent = trailingContent ?: trailingText?.let {
            {
                // Reached only when trailingContent is null and trailingText is non-null, so an
                // explicit trailing lambda always wins over trailingText.
                with(TextRowLambda(it, 0)) { invoke() }
            }
        },
        contentPadding = contentPadding,
        enabled = enabled,
        onClick = onClick

    )
}
