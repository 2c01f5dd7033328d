/*
 * Suspending job that calls volumeListener.locateDeviceWithTimeout for its id, with false as the
 * second argument.
 */
package app.groups

import com.ui.unifi.play.viewmodel.groups.TorveTorViewModel
import kotlinx.coroutines.CoroutineScope

class TorveTorStateJob(private val viewModel: TorveTorViewModel, private val id: String) {

    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        viewModel.volumeListener.locateDeviceWithTimeout(id, false)
    }
}
