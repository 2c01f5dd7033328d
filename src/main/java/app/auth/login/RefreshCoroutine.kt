/*
 * Wraps the view model's login-click handling in a suspending call.
 */
package app.auth.login

internal class RefreshCoroutine(private val viewModel: BaseLoginViewModel) {
    suspend fun run() {
        viewModel.onLoginClicked()
    }
}
