/*
 * Shows the wind-down options as toggle rows inside a rounded card, under a toolbar with a back
 * action. QuietSelectWindDown collects the view model's state in a lifecycle-aware way and passes
 * it to Content. Each toggle passes its whole item to selectWindDown. The toolbar back action and
 * the system back both call navigateUp.
 */
package app.quiet.jobs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.columns.UiColumnWithDividers
import app.ui.back.onBackPressHandler
import com.ui.core.ui.theme.UiTheme
import app.ui.screens.SliderSettings
import app.ui.scaffold.WindowInsetHandlingScaffold
import app.ui.screens.withContentPadding
import ui.component.toolbar.BackAction
import ui.component.toolbar.UiToolbar
import ui.component.list.UiContentCard
import com.ui.unifi.play.R
import com.ui.unifi.play.quiet.presentation.QuietSelectWindDownViewModel
import com.ui.unifi.play.utility.Tag
import com.ui.unifi.play.utility.testTag

/**
 * Stateless: it draws one row for each entry in uiState.windDowns. Which row is checked comes only
 * from isSelected, so a tap changes nothing until new state arrives.
 */
@Composable
fun Content(
    uiState: QuietWindDownsUiState,
    onBack: () -> Unit,
    callbacks: (QuietWindDownUiState) -> Unit,
) {
    WindowInsetHandlingScaffold(
        topBar = {
            UiToolbar(
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag(Tag.TopAppBar),
                title = stringResource(
                    id = R.string.setting_window_wind_down_title
                ),
                navigation = BackAction.Instance,
                onNavigationClicked = { onBack() }
            )
        }

    ) {
        UiContentCard(
            modifier = Modifier
                .fillMaxWidth()
                .withContentPadding()
                .clip(RoundedCornerShape(12.dp))
                .background(UiTheme.colors.surfaces.layers.card),
            content = {
                UiColumnWithDividers {
                    // With an empty windDowns list, the card renders with no rows.
                    uiState.windDowns.forEach { windDown ->
                        val onClick = remember(callbacks, windDown) {
                            { callbacks(windDown) }
                        }
                        SliderSettings(
                            title = windDown.name,
                            checked = windDown.isSelected,
                            onValueChange = { onClick() }

                        )
                    }
                }
            }
        )
    }
}


@Composable
fun QuietSelectWindDown(
    viewModel: QuietSelectWindDownViewModel,
    navigateUp: () -> Unit
) {
    val state = viewModel.state.collectAsStateWithLifecycle()

    // System back goes to the same navigateUp as the toolbar's back action.
    onBackPressHandler(null) { navigateUp() }

    Content(
        uiState = state.value,
        onBack = { navigateUp() },
        callbacks = { viewModel.selectWindDown(it) }
    )
}
