/*
 * Draws the setup screen's navigation icon button inside an app bar row, with no start padding and
 * a small themed end gap, and passes taps to onNavClick.
 */
package app.setup.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ui.core.ui.theme.UiTheme

@Composable
private fun RowScope.AppBarNavIcon(onNavClick: () -> Unit) {
    IconButton(
        modifier = Modifier.padding(start = 0.dp, end = UiTheme.spacing.horizontal.small),
        onClick = onNavClick,
        content = SetupScreenLambdas.navIcon
    )
}
