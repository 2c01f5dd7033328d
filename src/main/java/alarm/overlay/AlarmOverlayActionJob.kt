package alarm.overlay

import com.ui.unifi.play.alarm.presentation.overlay.AlarmOverlayViewModel

/**
 * This suspends until stopAlarm returns, so callers need a coroutine scope.
 */
suspend fun AlarmOverlayActionJob(viewModel: AlarmOverlayViewModel, deviceId: String, alarmId: String) {
    viewModel.groupActions.stopAlarm(deviceId, alarmId)
}
