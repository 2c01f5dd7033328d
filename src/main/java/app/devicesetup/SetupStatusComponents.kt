/*
 * Builds the device-setup status screen. SetupStatusScreen collects the view model's setup state
 * with lifecycle awareness, listens to its event flow, and passes the state and its callbacks to
 * SetupStatusPanel. SetupStatusPanel places SetupStatusContent in an insets-handling scaffold with
 * an empty top bar. SelectedDeviceList renders the selected devices as text rows in a card-styled
 * lazy column.
 */
package app.devicesetup

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import app.keys.observeFlow
import base.PasswordRequired
import com.ui.core.ui.theme.UiTheme
import app.ui.scaffold.WindowInsetHandlingScaffold
import com.ui.unifi.play.viewmodel.MainActivityViewModel
import com.ui.unifi.play.viewmodel.data.device.SelectedSetupUiState

@Composable
public fun SetupStatusScreen(
    model: MainActivityViewModel,
    onNavigateA: () -> Unit,
    onClickA: () -> Unit,
    onClickB: () -> Unit,
    onNavigateB: () -> Unit,
    onNavigateC: () -> Unit,
    dialogHost: () -> Unit,
    onNavigateD: () -> Unit,
) {
    // Collection pauses while the lifecycle is below STARTED, and each new state recomposes the
    // screen.
    val uiState by model.setupUiState.collectAsStateWithLifecycle()
    // The handler is rebuilt only when one of the three keyed lambdas changes, so observeFlow gets
    // a stable lambda across recompositions.
    val handler = remember(onNavigateB, onNavigateC, dialogHost) {
        // A wrong Wi-Fi password stops the adoption: the Wi-Fi dialog asks again.
        { event: Any -> if (event == PasswordRequired) dialogHost() }
    }

    // Only a PasswordRequired event leads to an action through the handler; every other event is
    // ignored.
    observeFlow(model.events, null, handler)
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner) {
        onDispose {
        }
    }
    // Maps screen callbacks to panel roles: onClickA retries, onClickB continues, onNavigateD
    // cancels and onNavigateA is passed as onBack.
    SetupStatusPanel(
        uiState = uiState,
        onBack = onNavigateA,
        onRetry = onClickA,
        onContinue = onClickB,
        onCancel = onNavigateD,
    )
}

@Composable
public fun SetupStatusPanel(
    uiState: SelectedSetupUiState,
    onBack: () -> Unit,
    onRetry: () -> Unit,
    onContinue: () -> Unit,
    onCancel: () -> Unit,
) {
    // The Column gives SetupStatusContent the ColumnScope its receiver needs, which lets the
    // device list use weight.
    WindowInsetHandlingScaffold(
        topBar = {
        },
        content = {
            androidx.compose.foundation.layout.Column {
                SetupStatusContent(
                    uiState = uiState,
                    onContinue = onContinue,
                    onCancel = onCancel,
                    onRetry = onRetry,
                )
            }
        },
    )
}

@Composable
public fun SelectedDeviceList(
    modifier: Modifier,
    selectedDevices: List<Any?>,
) {
    Box(modifier = modifier) {
        // Padding comes before background, so the card colour and rounded corners sit inset from
        // the list's outer edges.
        LazyColumn(
            modifier = modifier
                .padding(UiTheme.spacing.contentPadding)
                .background(UiTheme.colors.surfaces.layers.card, RoundedCornerShape(UiTheme.spacing.cornerRadius)),
        ) {
            // A row whose item is not StateDeviceItemData, or whose title is null, shows empty
            // text.
            items(selectedDevices) { uiState ->
                Text((uiState as? com.ui.unifi.play.viewmodel.data.device.StateDeviceItemData)?.title.orEmpty(), Modifier.padding(UiTheme.spacing.contentPadding))
            }
        }
    }
}
