/*
 * Emits the unrefreshed user to loginState first, then a refreshed one. A failed refresh is
 * swallowed and the first value stays, but a failing first fetch propagates.
 */
package app.console.tasks

import com.ui.unifi.play.model.repository.sso.ISsoRepository
import com.ui.unifi.play.viewmodel.SsoSharedViewModel

data class SsoUserLoader(val viewModel: SsoSharedViewModel) {
    suspend operator fun invoke() {
        val repository = viewModel.tokenStore.repository as ISsoRepository
        viewModel.loginState.emit(repository.getUser(refresh = false))
        runCatching { (viewModel.tokenStore.repository as ISsoRepository).getUser(refresh = true) }
            .onSuccess { viewModel.loginState.emit(it) }
    }
}
