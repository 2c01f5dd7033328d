package alarm.select

import kotlinx.coroutines.coroutineScope
import com.ui.unifi.play.alarm.presentation.AlarmViewModel

suspend fun EmitAlarmStateCoroutine(vm: AlarmViewModel) {
    // coroutineScope waits for the delete to finish before AlarmSuccess is emitted.
    coroutineScope {
        DeleteSelectedAlarmCoroutine(vm)
    }
    vm.uiEvents.emit(AlarmSuccess)
}
