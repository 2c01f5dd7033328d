/*
 * Saves an alarm through the device store's provider and reports the outcome on uiEvents. An empty
 * name emits AlarmDeleted without calling setAlarm. Otherwise setAlarm runs with the name, time
 * zone and alarm data, and AlarmSuccess follows.
 */
package alarm.select

import app.alarm.Alarm
import com.ui.unifi.play.alarm.presentation.AlarmViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

internal class SaveAlarmCoroutine(
    private val alarmName: String,
    private val viewModel: AlarmViewModel,
    private val timeZone: String,
    private val alarmData: Alarm,
    private val refreshAfterSave: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (this.alarmName.isEmpty()) {
            // Nothing to save without a name
            viewModel.uiEvents.emit(AlarmDeleted)
        } else {
            viewModel.deviceStore.provider.get().setAlarm(this.alarmName, this.timeZone, this.alarmData)
            if (this.refreshAfterSave) {
                coroutineScope { DeleteSelectedAlarmCoroutine(viewModel) }
            }
            // This is emitted only after setAlarm returns; if setAlarm throws, no success event is
            // sent.
            viewModel.uiEvents.emit(AlarmSuccess)
        }
        return
    }
}
