/*
 * Reacts to each account UUID emitted by the SSO repository's authenticated-change flow, as
 * collected by SsoAuthObserver. A UUID is acted on only when it matches the cached user. Its
 * stored auth cookie then refreshes both the OAuth token and the cookie, while a missing cookie
 * resets SSO on the view model's own scope.
 */
package app.console.tasks

import androidx.lifecycle.viewModelScope
import com.ui.unifi.play.model.repository.sso.data.AuthTokenSource
import com.ui.unifi.play.viewmodel.SsoSharedViewModel
import logging.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import java.util.UUID

internal class AuthStateListener(
    val viewModel: SsoSharedViewModel,
    private val scope: CoroutineScope
) : FlowCollector<UUID> {
    override suspend fun emit(uuid: UUID) {
        onAuthenticated(uuid)
    }

    private suspend fun onAuthenticated(uuid: UUID) {
        val cachedUser = viewModel.ssoRepository.getCachedUser()
        if (cachedUser == null) {
            AppLogger.d("listenAuthenticatedChange: getCachedUser=null")
            return
        }
        // Changes for any other account are ignored, and the UUID is compared as a string.
        if (cachedUser.uuid != uuid.toString()) {
            return
        }
        val authCookie = viewModel.ssoRepository.getAuth(uuid)
        if (authCookie == null) {
            viewModel.viewModelScope.launch { viewModel.resetSso() }
            return
        }
        viewModel.ssoRepository.updateOauth(authCookie.token, AuthTokenSource.AccountManager)
        viewModel.ssoRepository.updateUbicCookie(
            uuid.toString(),
            authCookie,
            AuthTokenSource.AccountManager
        )
    }
}
