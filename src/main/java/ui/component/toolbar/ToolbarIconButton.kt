/*
 * Draws toolbar icon buttons: a 24 dp icon inside the shared action-button container, tinted from
 * the toolbar colour or the theme, plus a close-button shortcut built on it.
 */
package ui.component.toolbar

import androidx.compose.foundation.layout.size
import androidx.compose.material.ContentAlpha
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.unit.dp
import app.factory.CommonIconContent
import com.ui.core.ui.common.CommonIcon
import com.ui.core.ui.theme.UiTheme

/** A 24 dp icon button of the toolbar, dimmed while disabled. */
@Composable
fun UiToolbarIconButton(
    icon: CommonIcon,
    modifier: Modifier = Modifier,
    color: Color = LocalToolbarContentColor.current,
    enabled: Boolean = true,
    onClick: () -> Unit = {},
) {
    // An unspecified colour, the default of LocalToolbarContentColor, falls back to the theme's
    // primary icon colour.
    val tint = if (color.isSpecified) color else UiTheme.colors.icon.primary
    // enabled also goes to the container. A disabled icon keeps its hue at ContentAlpha.disabled
    // alpha.
    UiToolbarActionButtonContainer(modifier = modifier, enabled = enabled, onClick = onClick) {
        CommonIconContent(
            icon,
            Modifier.size(24.dp),
            tint = if (enabled) tint else tint.copy(alpha = ContentAlpha.disabled),
        )
    }
}

/** The toolbar's close button. */
@Composable
fun UiToolbarCloseButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    // Only the icon, modifier and click are passed, so the colour and enabled state keep their
    // defaults.
    UiToolbarIconButton(ui.icons.IconSet.closePrimaryOutlined, modifier, onClick = onClick)
}
