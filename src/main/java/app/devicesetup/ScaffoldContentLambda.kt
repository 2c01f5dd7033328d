/*
 * Returns a column-scope lambda that fills the available space with a Box holding two layers: an
 * empty state with an icon, title and description at the top, and a full-width primary send-logs
 * button aligned to the bottom center. The button's onClick is the NavigateUpAction passed in, so
 * a press runs that action directly.
 */
package app.devicesetup

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.navigation.NavigateUpAction
import app.ui.button.UiButtonPrimary
import app.ui.empty.EmptyState
import com.ui.unifi.play.R
import com.ui.core.ui.theme.UiTheme as AppTheme

/**
 * Content of a window-inset handling scaffold: an empty state with a primary
 * button pinned to the bottom.
 */
fun scaffoldContentLambda(
    onButtonClick: NavigateUpAction,
): @Composable ColumnScope.() -> Unit = {
    Box(modifier = Modifier.fillMaxSize()) {
        // The Column is composed first in the Box, so the button composed after it is drawn on top
        // if the empty state grows down to the bottom.
        Column {
            // The arguments are positional, so their order must match EmptyState's parameters: a
            // 64 by 64 dp drawable on a transparent background, then the title and description
            // strings.
            EmptyState(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                R.drawable.ic_empty_state,
                64.dp,
                64.dp,
                Color.Transparent,
                stringResource(R.string.empty_state_title),
                stringResource(R.string.empty_state_description)
            )
        }
        // Padding comes after align, so it insets the button within its bottom-aligned slot
        // instead of moving the slot.
        val modifier = Modifier
            .fillMaxWidth()
            .align(Alignment.BottomCenter)
            .padding(
                start = AppTheme.spacing.horizontal.medium,
                top = AppTheme.spacing.vertical.large,
                end = AppTheme.spacing.horizontal.medium,
                bottom = AppTheme.spacing.vertical.medium
            )
        UiButtonPrimary(
            modifier = modifier,
            onClick = onButtonClick,
            text = stringResource(R.string.send_logs)
        )
    }
}
