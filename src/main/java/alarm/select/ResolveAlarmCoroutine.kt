/*
 * Suspending flow step that hands the collector over to the device stream from
 * alarmStore.observeDevice and emits everything that stream produces. The id field picks how the
 * device key is read from the incoming value.
 */
package alarm.select

import app.alarm.Alarm
import com.ui.unifi.play.alarm.presentation.AlarmViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class ResolveAlarmCoroutine(
    private val id: Int,
    private val viewModel: AlarmViewModel
) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    // Variant 0 receives an alarm id (null counts as empty), any other variant an alarm
    override suspend fun invoke(
        flowCollector: FlowCollector<Any?>,
        value: Any?
    ) {
        when (id) {
            0 -> {
                // A null id becomes the empty string, so observeDevice("") is called instead of
                // the step failing.
                val alarmId = value as String?
                flowCollector.emitAll(this.viewModel.alarmStore.observeDevice(alarmId ?: ""))
            }
            else -> {
                val alarm = value as Alarm
                flowCollector.emitAll(this.viewModel.alarmStore.observeDevice(alarm.deviceId))
            }
        }
    }
}
