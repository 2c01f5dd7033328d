package app.setup.ui

import com.ui.unifi.play.setup.SelectSetupStandaloneDeviceViewModel
import kotlinx.coroutines.delay

// Waits one minute, then emits the standalone search event.
suspend fun emitStandaloneSearchAfterDelay(model: SelectSetupStandaloneDeviceViewModel) {
    // delay is cancellable, so cancelling the calling coroutine within the minute means the event
    // is never emitted.
    delay(60_000)
    model.mutableEvents.emit(StandaloneSearchEvent)
}
