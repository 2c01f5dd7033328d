/*
 * Draws the status icon from IconSet in the theme's primary icon color, centered in a square box
 * whose side is the theme's icon size.
 */
package app.devicesetup

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.factory.CommonIconContent
import com.ui.core.ui.theme.UiTheme as AppTheme
import com.ui.core.ui.theme.UiTheme
import ui.icons.IconSet

/**
 * 居中图标内容
 */
@Composable
fun CenteredBoxContent() {
    Box(
        modifier = Modifier.size(AppTheme.spacing.iconSize),
        contentAlignment = Alignment.Center
    ) {
        // The color comes from UiTheme, which is the same theme imported under the AppTheme alias
        // for the box size.
        CommonIconContent(IconSet.statusIcon, null, UiTheme.colors.icon.primary, null)
    }
}
