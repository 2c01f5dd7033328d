/*
 * Decides for each collected device/alarm pair whether to pass an alarm downstream. A non-null
 * alarm is checked against its stored state and the shared last-presented time. A null alarm
 * clears that device's stored states and sends a null for the device.
 */
package alarm

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlin.jvm.internal.Ref
import logging.AppLogger
import com.ui.unifi.play.model.repository.console.toAlarm
import app.alarm.Alarm

class AlarmPresenter(
        private val dataRepository: AlarmStateRepository,
        private val flowCollector: FlowCollector<Pair<String, Alarm?>>,
        private val lastPresentedTime: Ref.LongRef,
        private val minTimeMs: Long
) : FlowCollector<Pair<String, AlarmEntity?>> {
    suspend fun getFirstActiveAlarm(payload: Pair<String, AlarmEntity?>) {
        val deviceId = payload.first
        val alarm = payload.second
        AppLogger.forest.log("getFirstActiveAlarm: deviceId=$deviceId, alarm=${alarm?.alarmId}")

        if (alarm != null) {
            val alarmId = alarm.alarmId
            val key = "$deviceId-$alarmId"
            // Reads the current state for this key. An alarm with no entry yields null, which
            // fails the check below and is skipped.
            val alarmState = dataRepository.alarmLocalDataSource.alarmStates.map { states -> states[key] }.firstOrNull()
            AppLogger.forest.log("getFirstActiveAlarm: alarm: id=$alarmId, state=$alarmState")

            if (    alarmState == Status.DEFAULT ||
                    alarmState == Status.PRESENTED) {
                val now = System.currentTimeMillis()
                // Example: with minTimeMs 60000, a last showing at 100000 and now at 130000,
                // elapsed is 30000, so a DEFAULT alarm becomes IGNORED. Because the check is
                // strict, exactly 60000 still counts as inside the window.
                val elapsedTime = now - lastPresentedTime.element
                // Only one alarm is presented per minTimeMs window; later new alarms are ignored
                if (elapsedTime > minTimeMs) {
                    lastPresentedTime.element = now
                    AppLogger.forest.log("getFirstActiveAlarm: present alarm $alarmId")
                    // Setting PRESENTED turns every other PRESENTED entry into IGNORED in the same
                    // update.
                    dataRepository.setAlarmState(deviceId, alarmId, Status.PRESENTED)

                    val outEntity = alarm.toAlarm()
                    flowCollector.emit(Pair(deviceId, outEntity))
                } else {
                    // An alarm that is already PRESENTED keeps its state inside the window and is
                    // not re-emitted.
                    if (alarmState == Status.DEFAULT) {
                        AppLogger.forest.log("getFirstActiveAlarm: ignore later alarm $alarmId")
                        dataRepository.setAlarmState(deviceId, alarmId, Status.IGNORED)
                    }
                }

            } else {
                AppLogger.forest.log("getFirstActiveAlarm: state $alarmState is not presentable, skip")
            }

        } else {
            // A null alarm means the device's alarm ended. Its entries are found by the
            // "deviceId-" key prefix.
            val deviceStates = dataRepository.alarmLocalDataSource.alarmStates.value.filterKeys { key ->
                key.startsWith("$deviceId-")
            }.values.toList()

            if (deviceStates.isNotEmpty()) {
                AppLogger.forest.log("getFirstActiveAlarm: clear alarm states")
                dataRepository.alarmLocalDataSource.mutableAlarmStates.update { current ->
                    current.toMutableMap().also { map ->
                        current.keys.filter { it.startsWith("$deviceId-") }.forEach { map.remove(it) }
                    }.toMap()
                }
                // Nothing is emitted when the device had no stored states, so repeated nulls stay
                // silent.
                flowCollector.emit(Pair(deviceId, null))
            }
        }
    }

    /**
     * Every upstream value runs through the same check, in collection order.
     */
    override suspend fun emit(value: Pair<String, AlarmEntity?>) {
        getFirstActiveAlarm(value)
    }
}
