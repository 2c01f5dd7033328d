/*
 * Suspending block that uses repeatOnLifecycle to start an AccountStateCollector each time the
 * fragment reaches STARTED and cancel it when it falls below STARTED.
 */
package app.sso

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ui.core.ui.sso.UiSSOAccountFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Collects the account state while the fragment is at least started.
 */
internal class LifecycleStartCollector(
    private val viewModel: SsoViewModel,
    private val fragment: UiSSOAccountFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val state = Lifecycle.State.STARTED
        val lifecycleOwner = this.fragment
        // repeatOnLifecycle suspends until the lifecycle is destroyed, so this call does not
        // return while the fragment lives.
        lifecycleOwner.repeatOnLifecycle(state, AccountStateCollector(this.viewModel, lifecycleOwner))
    }
}
