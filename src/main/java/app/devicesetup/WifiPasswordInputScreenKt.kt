/*
 * Lets the user type a Wi-Fi password for the SSID held in the view model and submits both.
 * WifiPasswordInputScreen collects ssidState with lifecycle awareness, pops the back stack on
 * close, and calls onSubmit only after the view model reports success. WifiPasswordContent keeps
 * the typed text in remembered state and enables the continue button only once that text is
 * non-empty. It hands the text to PasswordPageContent for editing.
 */
package app.devicesetup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.home.actions.WifiPasswordInputUiState
import app.nav.graph.AppLocals
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.res.stringResource
import app.ui.screens.AppScaffold
import com.ui.unifi.play.R
import ui.component.toolbar.CloseAction
import ui.component.toolbar.UiToolbar
import ui.component.toolbar.UiToolbarTextButton
import com.ui.unifi.play.viewmodel.home.WifiPasswordInputViewModel

@Composable
fun WifiPasswordInputScreen(
    viewModel: WifiPasswordInputViewModel = hiltViewModel(),
    onSubmit: () -> Unit
) {

    val navController = AppLocals.LocalNavController.current
    val uiState = viewModel.ssidState.collectAsStateWithLifecycle().value

    fun onSubmitClick(password: String) {
        // The SSID is read from ssidState.value at click time rather than from the collected
        // uiState. A failed submission ignores the callback's second argument and keeps the user
        // on the screen.
        viewModel.SubmitSetupSsidAndPassword(viewModel.ssidState.value.ssid, password) { isSuccess, _ ->
            if (isSuccess) {
                onSubmit()
            }
        }
    }

    WifiPasswordContent(
        state = uiState,
        onClose = { navController.popBackStack() },
        onSubmit = { password -> onSubmitClick(password) }
    )

}

@Composable
fun WifiPasswordContent(
    state: WifiPasswordInputUiState,
    onClose: () -> Unit,
    onSubmit: (password: String) -> Unit
){

    val passwordTextState = remember { mutableStateOf("") }

    // Close leaves the screen, the toolbar's text button submits the typed password.
    AppScaffold(
        topBar = {
            UiToolbar(
                navigation = CloseAction.Instance,
                onNavigationClicked = onClose,
                actions = {
                    UiToolbarTextButton(
                        text = stringResource(R.string.button_continue),
                        enabled = passwordTextState.value.isNotEmpty(),
                        onClick = { onSubmit(passwordTextState.value) }
                    )
                }
            )
        }
    ){
        // PasswordPageContent returns a function of padding, which is invoked at once with empty
        // PaddingValues.
        PasswordPageContent(state = state, passwordState = passwordTextState)(PaddingValues())
    }

}
