package alarm

import app.alarm.Alarm
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update

class AlarmStateRepository(
        internal val alarmLocalDataSource: LocalDataRepository
) {
    fun setAlarmState(deviceId: String, alarmId: String, status: Status) {
        // update may rerun this lambda on contention, so the map is rebuilt from currentStates
        // each time.
        alarmLocalDataSource.mutableAlarmStates.update { currentStates ->
            val stateMap = currentStates.toMutableMap()
            val updateKey = "$deviceId-$alarmId"
            when (status) {
                Status.PRESENTED -> {
                    // Only one alarm stays presented; previously presented ones become ignored
                    currentStates.filterValues { it == Status.PRESENTED }.forEach { (k, v) ->
                        stateMap[k] = Status.IGNORED
                    }
                    stateMap[updateKey] = status
                }

                Status.STOPPED -> {
                    stateMap.remove(updateKey)
                }

                else -> {
                    stateMap[updateKey] = status
                }
            }
            // An immutable copy is published so later edits to stateMap can't reach observers.
            stateMap.toMap()
        }
    }

    /**
     * Each device's ringing alarm as AlarmPresenter passes it on (at most one new alarm per
     * [minTimeMs]), or null once the device's alarm ended.
     */
    fun activeAlarms(minTimeMs: Long): Flow<Pair<String, Alarm?>> =
        flow { AlarmCollectorLambda(this@AlarmStateRepository, minTimeMs).collectAlarms(this) }
}
