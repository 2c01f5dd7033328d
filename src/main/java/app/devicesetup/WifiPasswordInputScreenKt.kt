package app.devicesetup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.home.actions.WifiPasswordInputUiState
import app.nav.graph.AppLocals
import app.ui.screens.PlayScaffold
import com.ui.unifi.play.viewmodel.home.WifiPasswordInputViewModel

@Composable
fun WifiPasswordInputScreen(
    viewModel: WifiPasswordInputViewModel = hiltViewModel(),
    onSubmit: () -> Unit
) {

    val navController = AppLocals.LocalNavController.current
    val uiState = viewModel.uiState.collectAsStateWithLifecycle().value

    fun onSubmitClick(password: String) {
        // Reads the view model's current ssidName at click time rather than the collected
        // snapshot. onSubmit runs only on success; on failure the screen stays open.
        viewModel.SubmitSetupSsidAndPassword(viewModel.uiState.value.ssidName, password) { isSuccess, _ ->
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

    // The password lives only in this composable and is read when submit is pressed. Plain
    // remember does not survive activity recreation.
    val passwordTextState = remember { mutableStateOf("") }

    PlayScaffold(
        route = {
            SetupSubContent(onClose = onClose) { onSubmit(passwordTextState.value) }
        }
    ){
        PasswordPageContent(state = state, textState = passwordTextState)
    }

}
