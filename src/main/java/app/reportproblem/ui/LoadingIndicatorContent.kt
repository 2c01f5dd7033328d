/*
 * Draws a small brand-coloured round-capped spinner inside a row while loading, and nothing
 * otherwise.
 */
package app.reportproblem.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp
import com.ui.core.ui.theme.UiTheme

class LoadingIndicatorContent(
    private val isLoading: Boolean
) {

    /**
     * Declared as a RowScope extension, so it must be invoked inside a row, for example
     * with(LoadingIndicatorContent(isLoading)) { invoke() }.
     */
    @Composable
    operator fun RowScope.invoke() {
        // When false no composable is emitted, so the slot takes no space.
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = UiTheme.colors.accents.brand.base,
                strokeWidth = 2.dp,
                strokeCap = StrokeCap.Round
            )
        }
    }
}
