/*
 * Applies a changed alarm in two steps. It first swaps the alarm into the view model's alarm list,
 * then sends the change to the alarm's device through the repository. The target alarm is fixed at
 * construction, so each instance carries exactly one change.
 */
package alarm.select

import app.alarm.Alarm
import com.ui.unifi.play.alarm.presentation.AlarmsViewModel
import kotlinx.coroutines.flow.update
import logging.AppLogger

internal class AlarmModeUpdate (
    private val viewModel: AlarmsViewModel,
    private val targetAlarm: AlarmUiState,
) {

    suspend fun update () {
        // The list is rebuilt in one atomic update. The entry whose id matches targetAlarm is
        // replaced, and the others keep their order and values. If no id matches, the list is left
        // as it was.
        viewModel.state.update { state ->
            AlarmsUiState(
                alarms = state.alarms.map { alarm ->
                    if (alarm.id == targetAlarm.id) {
                        targetAlarm
                    } else {
                        alarm
                    }
                }
            )
        }
        uiSetAlarmMode()
    }

    private suspend fun uiSetAlarmMode () {
        val device = targetAlarm.device
        // Without a device nothing is sent and only a log line is written, even though the local
        // list has already changed.
        if (null != device) {
            val deviceId = targetAlarm.device?.id ?: ""

            val alarm = Alarm(
                id = targetAlarm.id,
                createTimestampSeconds = targetAlarm.createTimestampSeconds,
                lastModifyTimestampSeconds = targetAlarm.lastModifyTimestampSeconds,
                name = targetAlarm.name,
                hour = targetAlarm.hour,
                minute = targetAlarm.minute,
                on = targetAlarm.on,
                sound = targetAlarm.sound,
                duration = targetAlarm.duration,
                repeat = targetAlarm.repeat,
                volume = targetAlarm.volume,
                deviceId = deviceId,
            )

            // The change is sent as a "mod" action addressed to the device's id.
            viewModel.alarmRepository.provider.get().setAlarm(
                deviceId = device.id,
                action = "mod",
                alarm = alarm,
            )
        } else {
            AppLogger.log("onAlarmEnabled: alarm device is not found.")
        }
    }
}
