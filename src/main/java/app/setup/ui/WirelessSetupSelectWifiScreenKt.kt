/*
 * Builds the Compose screen where the user picks a Wi-Fi network during wireless setup. The screen
 * entry collects the view model's UI state with lifecycle awareness and hands it to a scaffold
 * that wires a toolbar, a list area and a bottom action bar. Whether the network list holds any
 * items drives both the list subtitle and the bottom bar's look and buttons. Tapping a list item
 * calls the model's onWifiInfoSelected, and the primary button calls fetchWiFiListByBluetooth. The
 * model's events are then routed by type to the password step or to device setup.
 */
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
import app.keys.observeFlow
import com.ui.unifi.play.viewmodel.data.WifiItemData
import ui.component.toolbar.BackAction
import ui.component.toolbar.UiToolbar
import com.ui.core.ui.theme.UiTheme as AppTheme
import app.ui.button.UiButtonPlain
import app.ui.button.UiButtonPrimary
import app.ui.screens.AppScaffold
import com.ui.core.ui.theme.UiTheme
import com.ui.unifi.play.R
import com.ui.unifi.play.setup.WirelessSetupSelectWifiViewModel

/**
 * Bottom action bar. A true flag gives a surface background, a 1 dp divider on the top edge and
 * only the plain button. A false flag gives the background color and both buttons, 8 dp apart.
 */
@Composable
fun SelectWifiContent(
    fetchingWifi: Boolean,
    onPrimaryClick: () -> Unit,
    onPlainClick: () -> Unit
) {
    // Read outside the draw lambda, which is not composable
    val dividerColor = AppTheme.colors.divider

    // Background and divider come before the insets and padding, so they also cover the navigation
    // bar area, while the buttons sit inside the inset plus padding.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(if (fetchingWifi) UiTheme.colors.surfaces.layers.surface else UiTheme.colors.surfaces.layers.background)
            .drawBehind {
                if (fetchingWifi) {
                    // The rectangle spans the full width at the top edge; 1 dp becomes 3 px at
                    // density 3.0.
                    drawRect(color = dividerColor, size = size.copy(height = 1.dp.toPx()))
                }
            }
            .windowInsetsPadding(WindowInsets.navigationBars)
            .padding(AppTheme.spacing.horizontal.medium, AppTheme.spacing.vertical.large, AppTheme.spacing.horizontal.medium, AppTheme.spacing.vertical.medium)
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // With the scaffold's wiring, this shows the primary button only while the network
            // list is empty.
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

/**
 * The model comes from Hilt unless a caller passes one.
 */
@Composable
fun WirelessSetupSelectWifiScreen(
    model: WirelessSetupSelectWifiViewModel = hiltViewModel(),
    navigationAction: () -> Unit,
    navigateUp: () -> Unit,
    navEventHandler: (Any?) -> Any?,
    dialogNavigation: () -> Unit,
    actionDispatcher: (Any?) -> Unit
) {
    // Collection pauses while the lifecycle is below STARTED, and each new state recomposes the
    // scaffold.
    val state by model.state.collectAsStateWithLifecycle()

    // Item selection and the primary action are passed as bound model methods, so the scaffold
    // sees only state and callbacks.
    WifiSetupScaffold(
        state = state,
        navigateUp = navigateUp,
        navigationAction = navigationAction,
        navigationCallbacks = model::onWifiInfoSelected,
        action = model::fetchWiFiListByBluetooth,
        dialogNavigation = dialogNavigation
    )

    // A protected network's SSID goes to navEventHandler (the password step), an open one's to
    // actionDispatcher (device setup).
    model.events.observeFlow(null) { event: Any ->
        when (event) {
            is GoToSetupWirelessPassword -> navEventHandler(event.ssid)
            is GoToSetupDevice -> actionDispatcher(event.ssid)
        }
    }
}

@Composable
fun WifiSetupScaffold(
    state: WirelessSetupSelectWifiUiState,
    navigateUp: () -> Unit,
    navigationAction: () -> Unit,
    navigationCallbacks: (WifiItemData) -> Unit,
    action: () -> Unit,
    dialogNavigation: () -> Unit
) {
    // A single flag drives both the bottom bar and the subtitle, so they switch together. An empty
    // list gives the primary button and no subtitle; one or more items hide the button and show
    // the subtitle.
    val enabled = state.wifiItems.isNotEmpty()

    // Back goes up one screen; the close button leaves setup for home.
    AppScaffold(
        topBar = {
            UiToolbar(
                navigation = BackAction.Instance,
                onNavigationClicked = navigateUp,
                actions = { ToolbarContent(navigationAction, 0) }
            )
        },
        bottomBar = {
            SelectWifiContent(
                fetchingWifi = enabled,
                onPrimaryClick = action,
                onPlainClick = dialogNavigation
            )
        },
        content = {
            WindowInsetScaffoldContent(
                state = state,
                showSubtitle = enabled,
                viewModel = navigationCallbacks
            )
        }
    )
}
