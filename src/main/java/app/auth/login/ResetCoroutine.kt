/*
 * Wraps the view model's resume handling in a suspending call.
 */
package app.auth.login

internal class ResetCoroutine(private val viewModel: BaseLoginViewModel) {
    suspend fun run() {
        viewModel.onResume()
    }
}
