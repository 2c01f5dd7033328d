/*
 * Wraps an alarm, which may be null, in NewActiveAlarm and emits it on the view model's event
 * channel.
 */
package app.console.tasks

import app.alarm.Alarm
import com.ui.unifi.play.viewmodel.MainActivityViewModel

internal data class ForwardAuthEvent(
    private val viewModel: MainActivityViewModel
) {
    suspend operator fun invoke(event: Alarm?) {
        viewModel.eventChannel.emit(
            NewActiveAlarm(
                event
            )
        )
    }
}
