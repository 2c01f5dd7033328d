/*
 * Renders a saved-list section: a title bar, a lazy list whose items the caller supplies, and a
 * one-line footer message that forwards taps to a listener. The class works as a composable
 * function object: it is built with the list builder and the listener, then invoked from a
 * composition.
 */
package app.player.ui

import com.ui.unifi.play.R
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ui.core.ui.theme.UiTheme as AppTheme
import com.ui.core.ui.theme.UiTheme

/**
 * listContent runs inside the LazyColumn's scope, so it must add rows through LazyListScope calls
 * such as item or items; this class adds no rows itself.
 */
class EmptyStateContent(
    val listContent: LazyListScope.() -> Unit,
    val listener: ClickListener
) {
    /**
     * The vertical order is fixed: title, a 12dp gap, the list, the footer, then a bottom gap
     * equal to the theme's content padding.
     */
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.fillMaxWidth(),
        ) {
            TitleBar(text = stringResource(id = R.string.saved_list), fontSize = 18.sp)
            Spacer(
                modifier = Modifier
                    .height(12.dp)
            )

            LazyColumn(
                modifier = Modifier.padding(horizontal = 12.dp),
                content = { listContent() },
            )

            // AppTheme and UiTheme are imports of the same theme object, so this padding and the
            // footer's text style come from one theme.
            Box(
                modifier = Modifier
                    .padding(AppTheme.spacing.contentPadding)
                    .align(Alignment.CenterHorizontally),
                contentAlignment = Alignment.CenterStart,
            ) {
                // The footer is the only clickable element, and each tap calls listener.onClick()
                // once. maxLines 1 with Ellipsis truncates long text instead of wrapping it.
                Text(
                    modifier = Modifier
                        .clickable(
                            onClick = { listener.onClick() }
                        ),
                    text = stringResource(id = R.string.no_more_data),
                    style = UiTheme.typography.body.medium,
                    color = colorResource(id = R.color.text_color_secondary),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
            Spacer(modifier = Modifier.height(AppTheme.spacing.contentPadding))
        }
    }
}
