package app

import app.auth.AuthState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The app-wide sign-in state held for SsoSharedViewModel: [authState] is written by the sign-in
 * tasks, [uiStateFlow] is the same state as the activity collects it.
 */
class AppState {
    val authState = MutableStateFlow<AuthState>(AuthState.Idle)
    val uiStateFlow: StateFlow<AuthState> get() = authState
}
