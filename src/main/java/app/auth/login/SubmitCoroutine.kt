/*
 * Wraps the view model's dispatch in a suspending call for coroutine launches.
 */
package app.auth.login

internal class SubmitCoroutine(private val viewModel: BaseLoginViewModel) {
    suspend fun run() {
        viewModel.dispatch()
    }
}
