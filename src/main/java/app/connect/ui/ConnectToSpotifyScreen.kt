package app.connect.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.button.UiButtonPrimary
import app.ui.scaffold.WindowInsetHandlingScaffold
import com.ui.core.ui.theme.UiTheme
import ui.component.toolbar.BackAction
import ui.component.toolbar.UiToolbar

/**
 * Spotify Connect: the speakers show up in the Spotify app, so this screen only explains that and
 * opens Spotify ([openSpotify], e.g. ExternalLinkAction(context, 3)).
 */
@Composable
fun ConnectToSpotifyScreen(navigateUp: () -> Unit, openSpotify: () -> Unit) {
    WindowInsetHandlingScaffold(
        topBar = { UiToolbar(title = "Spotify", navigation = BackAction.Instance, onNavigationClicked = navigateUp) }
    ) {
        Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
            Text(
                "Play from the Spotify app and pick a speaker from its device list.",
                style = UiTheme.typography.body.medium,
                color = UiTheme.colors.text.primary,
            )
            UiButtonPrimary(modifier = Modifier.fillMaxWidth(), onClick = openSpotify, text = "Open Spotify")
        }
    }
}
