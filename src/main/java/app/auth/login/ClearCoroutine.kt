/*
 * Wraps the view model's back-press handling in a suspending call.
 */
package app.auth.login

internal class ClearCoroutine(private val viewModel: BaseLoginViewModel) {
    suspend fun run() {
        viewModel.onBackPressed()
    }
}
