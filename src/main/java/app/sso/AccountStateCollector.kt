/*
 * Suspending block that collects the view model's uiAccountApiManager into a FragmentFlowCollector
 * built around the fragment, so every emitted account state reaches the fragment; the scope
 * argument is unused.
 */
package app.sso

import app.util.FragmentFlowCollector
import com.ui.core.ui.sso.UiSSOAccountFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Collects the view model's account state flow into the fragment.
 */
internal class AccountStateCollector(
    private val viewModel: SsoViewModel,
    private val callback: UiSSOAccountFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val flow = this.viewModel.uiAccountApiManager

        val flowLambda = FragmentFlowCollector(this.callback, 5)

        flow.collect(flowLambda)
    }
}
