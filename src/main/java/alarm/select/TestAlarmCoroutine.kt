/*
 * Calls testAlarm on the schedule store's provider with the constructor's id and enabled flag,
 * plus the name, sound and volume read from alarmData. The scope argument is ignored and no event
 * is emitted.
 */
package alarm.select

import app.alarm.Alarm
import com.ui.unifi.play.alarm.presentation.AlarmViewModel
import kotlinx.coroutines.CoroutineScope

internal class TestAlarmCoroutine(
    private val viewModel: AlarmViewModel,
    private val alarmId: String,
    private val enabled: Boolean,
    private val alarmData: Alarm
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        this.viewModel.scheduleStore.provider.get().testAlarm(
            this.alarmId,
            this.enabled,
            this.alarmData.name,
            this.alarmData.sound,
            this.alarmData.volume
        )
    }
}
