package sso

import app.auth.AuthState
import com.ui.unifi.play.viewmodel.SsoSharedViewModel

/**
 * The last step of a sign-in result (MainActivityResultCallback): once the user and the tokens are
 * saved, the app is signed in, and MainActivity reacts to [AuthState.SelectConsole] by fetching
 * the account's consoles.
 */
internal data class FinishSignInTask(private val viewModel: SsoSharedViewModel) {
    operator fun invoke() {
        viewModel.appState.authState.value = AuthState.SelectConsole
    }
}
