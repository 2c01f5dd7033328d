package alarm.select

import kotlinx.coroutines.flow.first
import com.ui.unifi.play.alarm.presentation.AlarmViewModel

/**
 * Marks saving first. A missing alarm id or device id emits its error event, skips the delete and
 * gives false; true once the delete is sent.
 */
suspend fun DeleteSelectedAlarmCoroutine(vm: AlarmViewModel): Boolean {
    vm.saving.value = true
    val alarmId = vm.alarmId
    if (alarmId == null) {
        vm.uiEvents.emit(AlarmDeleteInvalidId)
        return false
    }

    val deviceId = vm.uiStateFlow.first()?.id
    if (deviceId == null) {
        vm.uiEvents.emit(AlarmDeleteInvalidDevice)
        return false
    }

    vm.settingsStore.provider.get().deleteAlarm(deviceId, alarmId)
    return true
}
