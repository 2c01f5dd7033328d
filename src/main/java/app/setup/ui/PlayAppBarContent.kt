/*
 * Fills an app bar row slot with a single back icon button that calls onBackClick. The theme's
 * small horizontal spacing is padded after it, and the RowScope argument is unused.
 */
package app.setup.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ui.core.ui.theme.UiTheme as AppTheme

class PlayAppBarContent(private val onBackClick: () -> Unit) {

    @Composable
    operator fun invoke(scope: RowScope) {
        IconButton(
            onClick = onBackClick,
            modifier = Modifier.padding(end = AppTheme.spacing.horizontal.small),
            content = PlayAppBarIcons.backIcon
        )
    }
}
