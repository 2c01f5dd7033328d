/*
 * Holds a composable lambda that draws the same centered, icon-sized status icon as
 * ThemedBoxContent, with the same theme tint. AppTheme is an import alias of UiTheme, so both
 * names resolve to one theme.
 */
package app.setup.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.ui.core.ui.theme.UiTheme as AppTheme
import com.ui.core.ui.theme.UiTheme
import ui.icons.IconSet
import app.factory.CommonIconContent

internal val ThemedBoxFallback: @Composable () -> Unit = {

        Box(
            modifier = Modifier.size(AppTheme.spacing.iconSize),

            contentAlignment = Alignment.Center
        ){
            // The arguments match ThemedBoxContent exactly, so the two render identically.
            CommonIconContent(
                iconRes = IconSet.statusIcon,
                modifier = null,
                tint = UiTheme.colors.icon.primary,
                description = null)
        }
}
