package app.auth

/**
 * Where the app stands with sign-in: MainActivityFlowCollector reacts to each value, and
 * SsoResetContinuation sets [Cleared] once the account is signed out.
 */
sealed class AuthState {
    data object Idle : AuthState()
    data object SignIn : AuthState()
    data object SelectConsole : AuthState()
    data object Complete : AuthState()

    companion object {
        /** Signed out: back to [Idle]; MainActivityFlowCollector's exhaustive when knows the four above only. */
        val Cleared: AuthState get() = Idle
    }
}
