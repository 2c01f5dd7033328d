package app.groups

import app.console.tasks.NavigateUpEvent
import com.ui.unifi.play.viewmodel.groups.TorveTorViewModel
import kotlinx.coroutines.CoroutineScope

class TorveTorFlowCollector(private val viewModel: TorveTorViewModel) {

    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // The group goes from the store and its speakers; then its page is left.
        viewModel.nowPlaying.provider.get().deleteGroup(viewModel.groupId)
        viewModel.deviceFlow.emit(NavigateUpEvent)
    }
}
