/*
 * Supplies one padded icon button for an app bar's action row, whose click runs a NavAction built
 * from the held navigator and 14.
 */
package app.consent.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.nav.graph.NavigationAction
import com.ui.core.ui.theme.UiTheme as AppTheme
import app.ui.screens.NavAction

// Actions slot content for PlayAppBar.
class PlayAppBarAction(
    private val navigator: NavigationAction,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // remember keyed on navigator keeps the same click handler across recompositions and
        // builds a new one only when the navigator instance changes.
        IconButton(
            content = ColorToken.content,
            modifier = Modifier
                .padding(
                    end = AppTheme.spacing.contentPadding,
                ),
            onClick = remember(navigator) { NavAction(navigator, 14) },
        )
    }
}
