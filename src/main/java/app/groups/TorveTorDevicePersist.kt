/*
 * Reads only the first value of groupFlow, treating null as empty, and calls updatePersistent with
 * the stored flag for each device id.
 */
package app.groups

import com.ui.unifi.play.viewmodel.groups.TorveTorViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class TorveTorDevicePersist(private val viewModel: TorveTorViewModel, private val persistent: Boolean) {

    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        viewModel.groupFlow.first().orEmpty().forEach { ampDevice ->
            viewModel.playbackRepository.provider.get().updatePersistent(ampDevice.id, persistent)
        }
    }
}
