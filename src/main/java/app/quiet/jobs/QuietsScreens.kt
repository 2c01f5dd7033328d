/*
 * Builds the quiets list screen. QuietsScreen reads the view model's UI state and the navigation
 * controller, then passes the state and three navigation callbacks to QuietsContent. QuietsContent
 * shows a top bar and, below it, either an empty-state section or a card listing the quiets.
 * Clicking a listed quiet navigates to that quiet, and back pops the stack. The same onDone
 * callback, which opens a new quiet, serves both the top bar and the empty-state button.
 */
package app.quiet.jobs

import app.ui.scaffold.ScreenScaffold
import app.ui.button.UiButtonPrimary
import com.ui.unifi.play.R
import ui.component.list.UiContentCard
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Alignment
import androidx.compose.material.Text
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.foundation.Image
import androidx.compose.ui.res.painterResource
import app.nav.graph.AppLocals
import com.ui.core.ui.theme.UiTheme as AppTheme
import com.ui.unifi.play.quiet.presentation.QuietsViewModel

@Composable
fun QuietsScreen(viewModel: QuietsViewModel) {
    val navController = AppLocals.LocalNavController.current

    // Collection pauses while the lifecycle is below started. Each new state recomposes the screen
    // with the latest value.
    val wrappedContent = viewModel.uiState.collectAsStateWithLifecycle().value

    QuietsContent(
        quietsUiState = wrappedContent,
        onBack = { navController.popBackStack() },
        onDone = { navController.navigateToNewQuiet() },
        handler = { quiet -> navController.navigateToQuiet(quiet) }
    )
}

@Composable
fun QuietsContent(
    quietsUiState: QuietsUiState,
    onBack: () -> Unit,
    onDone: () -> Unit,
    handler: (QuietUiState) -> Unit,
) {
    ScreenScaffold(
        { QuietsTopBar(onBack = onBack, quietsUiState = quietsUiState, onDone = onDone) },
    ) {
        // An empty list shows only the empty-state section. One or more quiets show the card
        // instead.
        if (quietsUiState.quiets.isEmpty()) {
            DoneSection(onClick = onDone)
        } else {
            QuietsCard(
                quietsUiState = quietsUiState,
                content = handler
            )
        }
    }
}

@Composable
fun QuietsCard(
    quietsUiState: QuietsUiState,
    content: (QuietUiState) -> Unit,
) {
    // Modifier order matters here. Padding comes first to inset the card, then clip rounds its
    // corners. Background comes after the clip, so the fill stays inside the rounded shape.
    UiContentCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 8.dp, end = 16.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(AppTheme.colors.surfaces.layers.card),
    ) {
        QuietsCardContent(
            quietsUiState = quietsUiState,
            content = content
        )
    }
}

@Composable
fun DoneSection(
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            modifier = Modifier
                .padding(top = 208.dp, bottom = 20.dp)
                .size(64.dp),
            painter = painterResource(R.drawable.ic_quiets_no_quiet),
            contentDescription = null,
        )

        Text(
            text = stringResource(2131887014),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.title.large.copy(
                color = AppTheme.colors.text.primary,
                textAlign = TextAlign.Center,
            ),
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = stringResource(2131887013),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body.medium.copy(
                color = AppTheme.colors.text.secondary,
                textAlign = TextAlign.Center,
            ),
        )

        // The weighted spacer takes the column's leftover height, which pushes the primary button
        // to the bottom.
        Spacer(modifier = Modifier.weight(1f))

        UiButtonPrimary(
            text = stringResource(2131887012),
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp),
        )
    }
}
