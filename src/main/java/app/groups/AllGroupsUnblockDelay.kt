/*
 * Suspend function object that takes a scope; invoking it calls blockFor(3000) on the view model's
 * uiStateUpdateBlocker.
 */
package app.groups

import com.ui.unifi.play.viewmodel.groups.AllGroupsViewModel
import kotlinx.coroutines.CoroutineScope

class AllGroupsUnblockDelay(private val viewModel: AllGroupsViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        viewModel.uiStateUpdateBlocker.blockFor(3000)
    }
}
