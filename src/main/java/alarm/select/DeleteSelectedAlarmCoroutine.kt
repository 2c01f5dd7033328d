package alarm.select

import kotlinx.coroutines.flow.first
import com.ui.unifi.play.alarm.presentation.AlarmViewModel

/**
 * Marks saving first. A missing alarm id or device id emits its error event and skips the delete.
 */
suspend fun DeleteSelectedAlarmCoroutine(vm: AlarmViewModel) {
    vm.saving.value = true
    val alarmId = vm.alarmId
    if (alarmId == null) {
        vm.uiEvents.emit(AlarmDeleteInvalidId)
        return
    }

    val deviceId = vm.uiStateFlow.first()?.id
    if (deviceId == null) {
        vm.uiEvents.emit(AlarmDeleteInvalidDevice)
        return
    }

    vm.settingsStore.provider.get().deleteAlarm(deviceId, alarmId)
}
