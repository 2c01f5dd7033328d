/*
 * Emits a single AudioSourceSelectAction into the view model's event flow each time emit is
 * called.
 */
package landing

import com.ui.unifi.play.viewmodel.landing.SearchingDeviceViewModel
import events.AudioSourceSelectAction

/**
 * AudioSourceSelectAction 이벤트 방출.
 */
class LandingEventEmitter(
    private val viewModel: SearchingDeviceViewModel
) {
    suspend fun emit() {
        viewModel.eventFlow.emit(AudioSourceSelectAction)
    }
}
