/*
 * Suspends while collecting the SSO repository's authenticated-change flow, passing each account
 * UUID to AuthStateListener.
 */
package app.console.tasks

import com.ui.unifi.play.viewmodel.SsoSharedViewModel
import kotlinx.coroutines.CoroutineScope

internal data class SsoAuthObserver(
    private val viewModel: SsoSharedViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.ssoRepository.listenAuthenticatedChange()
            .collect(AuthStateListener(viewModel, scope))
    }
}
