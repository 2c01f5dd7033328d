package alarm.overlay

import com.ui.unifi.play.alarm.presentation.overlay.AlarmOverlayViewModel

/**
 * This suspends until sleepChallenge returns, so callers need a coroutine scope.
 */
suspend fun AlarmOverlayActionJob(viewModel: AlarmOverlayViewModel, alarmId: String, alarmName: String) {
    viewModel.groupActions.sleepChallenge(alarmId, alarmName)
}
