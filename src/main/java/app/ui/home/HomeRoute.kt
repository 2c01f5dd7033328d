/*
 * Draws a screen that shows the name of the Wi-Fi network the phone is on, read live from
 * networkManager.wifiInfo. A button at the bottom runs dialogAction, and the toolbar's back action
 * runs onNavigate.
 */
package app.ui.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.button.UiButtonPrimary
import app.ui.screens.AppScaffold
import com.ui.core.ui.theme.UiTheme
import com.ui.unifi.play.R
import com.ui.unifi.play.utility.NetworkManager
import com.ui.unifi.play.viewmodel.MainActivityViewModel
import ui.component.toolbar.BackAction
import ui.component.toolbar.UiToolbar

/**
 * The "connect to Wi-Fi" screen (route ShowConnectWifi): the network the phone is on, and a button
 * that asks for what reading it needs ([dialogAction]). Back goes by [onNavigate].
 */
@Composable
fun HomeRoute(
    viewModel: MainActivityViewModel,
    networkManager: NetworkManager,
    onNavigate: () -> Unit,
    dialogAction: () -> Unit,
) {
    // collectAsStateWithLifecycle collects only while the screen is at least STARTED, and each new
    // value recomposes the texts below.
    val wifiInfo by networkManager.wifiInfo.collectAsStateWithLifecycle()
    AppScaffold(
        topBar = { UiToolbar(navigation = BackAction.Instance, onNavigationClicked = onNavigate) },
    ) {
        // fillMaxSize gives the column a bounded height, which the weighted spacer needs in order
        // to push the button down.
        Column(
            modifier = Modifier.fillMaxSize().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Text(
                text = stringResource(R.string.change_wifi),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = UiTheme.typography.heading.large,
            )
            // When wifiInfo or its ssid is null, the change_wifi_message string takes the network
            // name's place.
            Text(
                text = wifiInfo?.ssid ?: stringResource(R.string.change_wifi_message),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = UiTheme.typography.body.medium.copy(color = UiTheme.colors.text.secondary),
            )
            // Takes all leftover height, so the button sits at the bottom; the spacedBy gaps still
            // apply on both sides of the spacer.
            Spacer(Modifier.weight(1f))
            UiButtonPrimary(
                modifier = Modifier.fillMaxWidth(),
                onClick = dialogAction,
                text = stringResource(R.string.hub_setup_wifi_connection),
            )
        }
    }
}
