package app.sso

import com.ui.sso.api.UiAccountApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class AccountApiCall(private val viewModel: SsoViewModel) : suspend (CoroutineScope) -> Any? {

    /**
     * Loads the state of the current account api, or returns null when the account api fails.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? = try {
        // Suspends until the flow emits; errors other than UiAccountApi.Error still propagate.
        viewModel.uiAccountApiManager.accountApiFlow.first().load()
    } catch (e: UiAccountApi.Error) {
        null
    }

}
