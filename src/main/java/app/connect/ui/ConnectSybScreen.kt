package app.connect.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.scaffold.WindowInsetHandlingScaffold
import com.ui.core.ui.theme.UiTheme
import com.ui.unifi.play.connect.ConnectSybViewModel
import ui.component.toolbar.BackAction
import ui.component.toolbar.UiToolbar

/**
 * Soundtrack Your Brand: pick the speaker to pair; the pairing code comes back through the
 * soundtrackPairingCodeCallback route and [ConnectSybViewModel.pairSybZone].
 */
@Composable
fun ConnectSybScreen(viewModel: ConnectSybViewModel = hiltViewModel(), navigateUp: () -> Unit) {
    val state by viewModel.sharedState.collectAsStateWithLifecycle()
    WindowInsetHandlingScaffold(
        topBar = { UiToolbar(title = "Soundtrack", navigation = BackAction.Instance, onNavigationClicked = navigateUp) }
    ) {
        Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
            for (device in state.devices) {
                Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(device.name, Modifier.weight(1f), style = UiTheme.typography.body.medium,
                        color = UiTheme.colors.text.primary)
                    if (device.info.isSoundtrackPaired()) {
                        Text("Paired", color = UiTheme.colors.text.secondary)
                    } else {
                        TextButton(onClick = { viewModel.selectDevice(device.id) }, enabled = !state.isLoading) {
                            Text(if (viewModel.selectedDeviceId == device.id) "Selected" else "Connect")
                        }
                    }
                }
            }
            viewModel.statusMessage?.let { Text(it, Modifier.padding(16.dp), color = UiTheme.colors.text.secondary) }
        }
    }
}
