/*
 * Fills a column with a title, a subtitle, the space list and a retry button. state.value is read
 * here, so the list recomposes whenever the observed flow emits. Before the first emission the
 * value is null, and an empty list is shown. A row passes its id and name to navigator.
 */
package app.consent.ui

import com.ui.unifi.play.R
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.nav.graph.NavigationAction
import com.ui.core.ui.theme.UiTheme as AppTheme
import app.ui.button.UiButtonPrimary
import com.ui.unifi.play.ucore.data.SpaceNameData

/**
 * 空間列表內容群組：標題、說明、列表與底部按鈕。
 */
@Composable
internal fun ColumnScope.EmptyStateContent(
    state: State<List<SpaceNameData>?>,
    navigator: (String, String) -> Unit,
    onRetry: NavigationAction
) {
    Text(
        text = stringResource(R.string.console_space_retry_message),
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        textAlign = TextAlign.Center,
        style = AppTheme.typography.heading.large.copy(
            color = AppTheme.colors.text.primary,
            textAlign = TextAlign.Center,
        )
    )

    Text(
        text = stringResource(R.string.console_space_subtitle),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        textAlign = TextAlign.Center,
        style = AppTheme.typography.body.medium.copy(
            color = AppTheme.colors.text.tertiary
        ),
        overflow = TextOverflow.Ellipsis,
    )

    // weight(1f) gives the list all the height between the texts and the button, which keeps the
    // button at the bottom.
    EventList(modifier = Modifier.weight(1f), eventList = state.value ?: emptyList(), navigator)

    // The click lambda is remembered for each onRetry, so recomposing with the same action reuses
    // it.
    UiButtonPrimary(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        onClick = remember(onRetry) { { onRetry() } },
        text = stringResource(R.string.console_space_retry_button),
    )
}
