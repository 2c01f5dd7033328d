package app.setup.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.audio.ActionDispatcher
import app.events.observeFlow
import app.torvetor.NavigationCallbacks
import app.nav.graph.NavEventHandler
import app.nav.graph.NavigationAction
import app.navigation.NavigateUpAction
import app.player.ui.ActionFunction
import com.ui.core.ui.theme.UiTheme as AppTheme
import app.ui.button.UiButtonPlain
import app.ui.button.UiButtonPrimary
import app.ui.screens.AppScaffold
import com.ui.core.ui.theme.UiTheme
import com.ui.unifi.play.R
import com.ui.unifi.play.setup.WirelessSetupSelectWifiViewModel

@Composable
fun SelectWifiContent(
    fetchingWifi: Boolean,
    onPrimaryClick: ActionFunction,
    onPlainClick: NavigationAction
) {
    // Read outside the draw lambda, which is not composable
    val dividerColor = AppTheme.colors.divider

    // The navigation-bar inset is applied before the spacing, so the spacing sits above the system
    // bar rather than under it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(if (fetchingWifi) UiTheme.colors.surfaces.layers.surface else UiTheme.colors.surfaces.layers.background)
            .drawBehind {
                if (fetchingWifi) {
                    drawRect(color = dividerColor)
                }
            }
            .windowInsetsPadding(WindowInsets.navigationBars)
            .padding(AppTheme.spacing.horizontal.medium, AppTheme.spacing.vertical.large, AppTheme.spacing.horizontal.medium, AppTheme.dimensions().spacing.vertical.regular)
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // The scan button shows only before any Wi-Fi items exist. The manual hotspot option
            // below is always shown.
            if (!fetchingWifi) {
                UiButtonPrimary(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.hub_setup_wifi_connection),
                    onClick = onPrimaryClick
                )
            }

            UiButtonPlain(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.manual_hotspot_setup_option),
                onClick = onPlainClick
            )
        }
    }
}

@Composable
fun WirelessSetupSelectWifiScreen(
    model: WirelessSetupSelectWifiViewModel = hiltViewModel(),
    navigationAction: NavigationAction,
    navigateUp: NavigateUpAction,
    navEventHandler: NavEventHandler,
    dialogNavigation: NavigationAction,
    actionDispatcher: ActionDispatcher
) {
    // Collection pauses while the lifecycle is below STARTED, so state shown on return is the
    // latest value.
    val state by model.state.collectAsStateWithLifecycle()

    WifiSetupScaffold(
        state = state,
        navigateUp = navigateUp,
        navigationAction = navigationAction,
        navigationCallbacks = model::onWifiInfoSelected,
        action = model::fetchWiFiListByBluetooth,
        dialogNavigation = dialogNavigation
    )

    // NavEvent goes to navEventHandler. Every other event goes to actionDispatcher, so new event
    // types reach the dispatcher unless matched here.
    model.events.observeFlow(null) { event ->
        when (event) {
            is WirelessSetupSelectWifiViewModel.Event.NavEvent -> navEventHandler.onNavEvent(event.event)
            else -> actionDispatcher.dispatch(event)
        }
    }
}

@Composable
fun WifiSetupScaffold(
    state: WirelessSetupSelectWifiUiState,
    navigateUp: NavigateUpAction,
    navigationAction: NavigationAction,
    navigationCallbacks: NavigationCallbacks,
    action: ActionFunction,
    dialogNavigation: NavigationAction
) {
    // Any non-empty list counts as "fetchingWifi" below. It hides the scan button and switches the
    // background, while the list gets enabled.
    val enabled = state.wifiItems.isNotEmpty()

    AppScaffold(
        navigationCallback = { navigateUp(navigationAction) },
        content = {
            SelectWifiContent(
                fetchingWifi = enabled,
                onPrimaryClick = action,
                onPlainClick = dialogNavigation
            )
        },
        buttonDialog = {
            WifiItemList(
                state = state,
                enabled = enabled,
                onWifiSelected = navigationCallbacks
            )
        }
    )
}
