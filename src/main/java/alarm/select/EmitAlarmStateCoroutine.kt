package alarm.select

import kotlinx.coroutines.coroutineScope
import com.ui.unifi.play.alarm.presentation.AlarmViewModel

suspend fun EmitAlarmStateCoroutine(vm: AlarmViewModel) {
    // coroutineScope waits for the delete to finish; AlarmSuccess is emitted only if it was sent.
    val deleted = coroutineScope {
        DeleteSelectedAlarmCoroutine(vm)
    }
    if (deleted) vm.uiEvents.emit(AlarmSuccess)
}
