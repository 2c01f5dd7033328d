/*
 * Renders a Wi-Fi network selection screen. WifiScreen collects the view model's wifi state and
 * hands it to the stateless WifiScreenContent, which fills a scaffold with a top bar built from
 * onBack, a bottom bar with one plain button, and a scrolling card of network rows. The list puts
 * the current network before the available ones, and tapping a row reports that row's WifiItemData
 * to the caller. Because WifiScreenContent takes only a state value and callbacks, it can be
 * driven without the view model.
 */
package app.devicesetup

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.home.actions.SelectWifiUiState
import app.nav.graph.NavigationAction
import app.navigation.NavigateUpAction
import app.ui.button.UiButtonPlain
import app.ui.columns.UiColumnWithDividers
import app.ui.compose.WifiItemRows.WifiItemRow
import app.ui.screens.AppScaffold
import com.ui.unifi.play.R
import com.ui.unifi.play.viewmodel.data.WifiItemData
import com.ui.unifi.play.viewmodel.home.SelectWiFiViewModel
import com.ui.core.ui.theme.UiTheme as AppTheme
import ui.component.list.UiContentCard

@Composable
fun WifiScreen(
    viewModel: SelectWiFiViewModel,
    onBack: NavigateUpAction,
    onSecureKeep: NavigationAction,
    onItemClick: (WifiItemData) -> Unit
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so the
    // screen keeps the last value while stopped.
    val state by viewModel.wifiState.collectAsStateWithLifecycle()

    WifiScreenContent(
        state = state,
        onBack = onBack,
        onSecureKeep = onSecureKeep,
        onItemClick = onItemClick
    )
}

@Composable
fun WifiScreenContent(
    state: SelectWifiUiState,
    onBack: NavigateUpAction,
    onSecureKeep: NavigationAction,
    onItemClick: (WifiItemData) -> Unit
) {
    // TopAppBarContent(onBack) yields a composable that is invoked at once inside the slot. A null
    // available list leaves only the current row, and current plus two available gives three rows.
    // Nothing removes duplicates, so a network listed in both appears twice.
    AppScaffold(
        topBar = { TopAppBarContent(onBack)() },
        bottomBar = { BottomActionBar(onSecureKeep) },
        // The network the speaker is on comes first, then the others it sees.
        content = { WifiList(listOf(state.current) + state.available.orEmpty(), onItemClick) }
    )
}

@Composable
fun BottomActionBar(onSecureKeep: NavigationAction) {
    // The color is read once so it can key remember, and DrawBehindLine is rebuilt only when the
    // divider color changes.
    val dividerColor = AppTheme.colors.divider
    // background comes before the inset and padding, so it extends under the navigation bar while
    // the button is pushed above it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.surfaces.layers.background)
            .drawBehind(remember(dividerColor) { DrawBehindLine(dividerColor) })
            .windowInsetsPadding(WindowInsets.navigationBars)
            .padding(
                start = AppTheme.spacing.horizontal.medium,
                top = AppTheme.spacing.vertical.large,
                end = AppTheme.spacing.horizontal.medium,
                bottom = AppTheme.spacing.vertical.medium
            )
    ) {
        UiButtonPlain(
            modifier = Modifier.fillMaxWidth(),
            onClick = onSecureKeep,
            text = stringResource(R.string.button_forget_network)
        )
    }
}

@Composable
fun WifiList(
    wifiList: List<WifiItemData>,
    onItemClick: (WifiItemData) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top
    ) {
        UiContentCard {
            UiColumnWithDividers {
                // Each row's click lambda is remembered, keyed on the callback and the item, so it
                // is reused across recompositions until either changes.
                wifiList.forEach { wifi ->
                    val onClick = remember(onItemClick, wifi) {
                        { onItemClick(wifi) }
                    }
                    WifiItemRow(
                        wifiItemData = wifi,
                        onClick = onClick
                    )
                }
            }
        }
        // Leaves an 8 dp gap after the card at the end of the scrolling content.
        Spacer(modifier = Modifier.height(8.dp))
    }
}
