/*
 * Wraps each received force-update value in a NewForceUpdateState event and emits it on the view
 * model's event channel.
 */
package app.console.tasks

import app.store.ForceUpdate
import com.ui.unifi.play.viewmodel.MainActivityViewModel

class CollectForceUpdate(private val viewModel: MainActivityViewModel) {
    suspend operator fun invoke(forceUpdate: ForceUpdate) {
        viewModel.eventChannel.emit(NewForceUpdateState(forceUpdate))
    }
}
