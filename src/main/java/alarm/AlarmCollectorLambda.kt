/*
 * Builds one AlarmPresenter per collection and routes every device/alarm pair from the local data
 * source through it to the given collector.
 */
package alarm

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref
import app.alarm.Alarm

internal class AlarmCollectorLambda(
        private val dataRepository: AlarmStateRepository,
        private val minTimeMs: Long
) {
    suspend fun collectAlarms(flowValue: FlowCollector<Pair<String, Alarm?>>) {
        // The presenter keeps the last presentation time here between values.
        val lastPresentedTime = Ref.LongRef()
        val presenter = AlarmPresenter(
                dataRepository,
                flowValue,
                lastPresentedTime,
                minTimeMs
        )
        dataRepository.alarmLocalDataSource.alarms.collect(presenter)
    }
}
