/*
 * Draws a 24dp icon, by default a right arrow, tinted with the primary text color.
 */
package app.ui.compose

import androidx.compose.foundation.layout.size
import androidx.compose.material.LocalContentAlpha
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.factory.CommonIconContent
import com.ui.core.ui.common.CommonIcon
import com.ui.core.ui.theme.UiTheme
import ui.icons.IconSet

object TintedIcon {
    @Composable
    fun TintedIcon(
        icon: CommonIcon = IconSet.arrowRightPrimary
    ) {
        // The alpha comes from LocalContentAlpha, so the tint dims with the surrounding emphasis
        // level.
        CommonIconContent(
            icon = icon,
            modifier = androidx.compose.ui.Modifier.size(24.dp),
            tint = UiTheme.colors.text.primary.copy(alpha = LocalContentAlpha.current)
        )
    }
}
