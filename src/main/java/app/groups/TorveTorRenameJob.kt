/*
 * Suspending job that passes its id and value to deviceRepository.stopAlarm within the caller's
 * coroutine.
 */
package app.groups

import com.ui.unifi.play.viewmodel.groups.TorveTorViewModel
import kotlinx.coroutines.CoroutineScope

class TorveTorRenameJob(private val viewModel: TorveTorViewModel, private val id: String, private val value: String) {

    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        viewModel.deviceRepository.stopAlarm(id, value)
    }
}
