package app.groups

import com.ui.unifi.play.viewmodel.groups.TorveTorViewModel
import kotlinx.coroutines.CoroutineScope

class TorveTorFlowCollector(private val viewModel: TorveTorViewModel) {

    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // Only the now-playing state of viewModel.groupId is observed here.
        viewModel.nowPlaying.provider.get().deleteGroup(viewModel.groupId)
    }
}
