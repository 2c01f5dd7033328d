/*
 * Suspend helpers that flow operators call to fold combined values into one readiness flag,
 * forward auth results, and drop alarms whose local status is ignored or stopped.
 */
package playback.stream

import alarm.Status
import app.auth.AuthResult
import app.auth.ErrorResult
import auth.SuccessResult
import bridge.AlarmBridge
import errors.ErrorString
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import model.Alarm

object PlaybackResultMapper {
    /**
     * values needs at least five entries in this order. The result is true only when entries 0 and
     * 2 are not ErrorString, entries 1 and 3 are Boolean true, and entry 4 is not Boolean true.
     */
    suspend fun combineStreamState(downstream: FlowCollector<Boolean>, values: Array<Any?>) {
        val e = values[0] is ErrorString
        val m = values[1] as? Boolean == true
        val e1 = values[2] is ErrorString
        val m1 = values[3] as? Boolean == true
        val hasError = values[4] as? Boolean == true
        downstream.emit(!e && m && !e1 && m1 && !hasError)
    }

    suspend fun awaitAuthSuccess(emit: FlowCollector<AuthResult>, result: AuthResult): Boolean {
        // The result is emitted before the check, so collectors see failures too.
        emit.emit(result)
        return when (result) {
            is SuccessResult -> true
            is ErrorResult -> false
        }
    }

    suspend fun resolveAlarm(bridge: AlarmBridge, p: Pair<String, Alarm?>): Alarm? {
        val (uuid, fetched) = p
        return if (fetched == null) return null else {
            // The status key is uuid and alarmId joined by a hyphen. first() suspends until the
            // local source emits.
            val state = bridge.alarmStateRepository.alarmLocalDataSource
                .observeStatus("$uuid-${fetched.alarmId}").first()

            when (state) {
                Status.IGNORED -> null
                Status.STOPPED -> null
                else -> fetched
            }
        }
    }
}
