/*
 * Draws the dead end of a speaker search: a back toolbar, a centred heading and two buttons held
 * at the bottom. The toolbar's back and the retry button both call the same navigateUp, so
 * whatever going up does is also the retry, and onDone is the only other way out.
 */
package app.setup.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.ui.button.UiButtonPlain
import app.ui.button.UiButtonPrimary
import app.ui.scaffold.WindowInsetHandlingScaffold
import com.ui.core.ui.theme.UiTheme
import com.ui.unifi.play.R
import ui.component.toolbar.BackAction
import ui.component.toolbar.UiToolbar

/**
 * The search for speakers ended with none found: retry goes back to the search, done returns
 * home.
 */
@Composable
fun SetupNoDevicesFoundScreen(navigateUp: () -> Unit, onDone: () -> Unit) {
    WindowInsetHandlingScaffold(
        topBar = { UiToolbar(navigation = BackAction.Instance, onNavigationClicked = navigateUp) },
    ) {
        // Filling the whole height is what gives the weighted spacer room to push the buttons
        // down.
        Column(
            modifier = Modifier.fillMaxSize().padding(UiTheme.spacing.contentPadding),
            verticalArrangement = Arrangement.spacedBy(UiTheme.spacing.vertical.medium),
        ) {
            Text(
                text = stringResource(R.string.no_devices_found),
                modifier = Modifier.fillMaxWidth(),
                style = UiTheme.typography.heading.medium,
                color = UiTheme.colors.text.primary,
                textAlign = TextAlign.Center,
            )
            // Takes all the height the other children leave, so the heading stays on top and the
            // two buttons sit at the bottom.
            Spacer(Modifier.weight(1f))
            UiButtonPrimary(
                modifier = Modifier.fillMaxWidth(),
                onClick = navigateUp,
                text = stringResource(R.string.button_setup_retry),
            )
            // Under retry, the one exit that does not go back.
            UiButtonPlain(
                modifier = Modifier.fillMaxWidth(),
                onClick = onDone,
                text = stringResource(R.string.done),
            )
        }
    }
}
