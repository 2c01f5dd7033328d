package app.console.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.button.UiButtonPrimary
import app.ui.message.MessageScreen
import com.ui.unifi.play.R
import landing.ConsoleTitle
import ui.component.toolbar.UiToolbar

/**
 * The console list's top bar; its navigation click is the caller's.
 */
@Composable
fun ScreenWidget(consoleTitle: ConsoleTitle?, onNavigationClick: () -> Unit) {
    UiToolbar(onNavigationClicked = onNavigationClick)
}

/**
 * The retry action under a failed console list; the error only says why it is shown.
 */
@Composable
fun RetryButton(error: Any?, onRetry: () -> Unit) {
    UiButtonPrimary(
        modifier = Modifier.fillMaxWidth(),
        onClick = onRetry,
        text = stringResource(R.string.console_space_retry_button),
    )
}

/**
 * The failed console list: its message and the retry.
 */
@Composable
fun ConsoleHeaderUi(onSelect: () -> Unit) {
    ConsoleScreens.RetryScreen(null, onSelect)
}

/**
 * No console on the account: the way to get one.
 */
@Composable
fun EmptyConsoleList(onAddConsole: () -> Unit) {
    MessageScreen(title = stringResource(R.string.empty_state_title)) {
        UiButtonPrimary(
            modifier = Modifier.fillMaxWidth(),
            onClick = onAddConsole,
            text = stringResource(R.string.setup_add_account_title),
        )
    }
}

/**
 * The console list while it is still loading.
 */
@Composable
fun ConsolePlaceholder() {
    Box(Modifier.fillMaxWidth().padding(vertical = 32.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}
