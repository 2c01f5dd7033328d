/*
 * Lays out a settings screen as a full-width column that scrolls vertically and puts 16 dp between
 * its children. A caller can pass its own ScrollState to keep or observe the scroll position.
 */
package app.ui.settings

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ui.core.ui.theme.UiTheme

@Composable
fun UiSettings(
    modifier: Modifier,
    state: ScrollState = rememberScrollState(),
    values: PaddingValues = PaddingValues(
        start = UiTheme.window.margin.horizontal.size,
        top = 16.dp,
        end = UiTheme.window.margin.horizontal.size,
        bottom = 0.dp
    ),
    content: @Composable ColumnScope.() -> Unit,
) {
    // Padding comes after verticalScroll, so it sits inside the scrolled content and scrolls away
    // with it rather than staying fixed.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(state)
            .padding(values),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        content()
    }
}
