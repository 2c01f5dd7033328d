/*
 * Shows the password step of wireless setup: the screen reads the view model's UI state and hands
 * its ssid and selection flag to a stateless content composable. The content builds a scaffold
 * with a top bar and a form, passes the callbacks through, and keeps one nullable input state that
 * the form receives.
 */
package app.setup.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import app.nav.graph.AppLocals
import app.ui.screens.AppScaffold
import com.ui.unifi.play.setup.WirelessSetupPasswordInputViewModel

@Composable
fun PasswordInputScreen(
    model: WirelessSetupPasswordInputViewModel = hiltViewModel(),
    navigationAction: () -> Unit,
    standaloneSetupAction: (String, String) -> Unit,
    deferredAction: () -> Unit,
) {
    // Collection pauses while the lifecycle is below STARTED; each new state recomposes the
    // content with fresh ssid and flag values.
    val uiState by model.uiState.collectAsStateWithLifecycle()
    PasswordInputContent(
        ssid = uiState.ssid,
        isSsidUserSelected = uiState.isSsidUserSelected,
        navigationAction = navigationAction,
        standaloneSetupAction = standaloneSetupAction,
        deferredAction = deferredAction,
    )
}

@Composable
fun PasswordInputContent(
    ssid: String,
    isSsidUserSelected: Boolean,
    navigationAction: () -> Unit,
    standaloneSetupAction: (String, String) -> Unit,
    deferredAction: () -> Unit,
) {
    // Resolved from the composition local, so it is the nearest value provided above this
    // composable.
    val navController: NavHostController = AppLocals.LocalNavController.current
    // Starts as null and is remembered across recompositions; the form gets the holder itself, so
    // its writes recompose here.
    val inputState = remember { mutableStateOf<String?>(null) }
    AppScaffold(
        topBar = {
            PasswordInputTopBar(
                navigationAction = navigationAction,
                navController = navController,
            )
        },
    ) {
        PasswordInputForm(
            standaloneSetupAction = standaloneSetupAction,
            ssid = ssid,
            isSsidUserSelected = isSsidUserSelected,
            deferredAction = deferredAction,
            inputState = inputState,
        )
    }
}
