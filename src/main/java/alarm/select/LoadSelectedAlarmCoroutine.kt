/*
 * Copies the view model's first emitted alarm into uiState and deviceIdState. A null alarm leaves
 * both unchanged.
 */
package alarm.select

import kotlinx.coroutines.flow.first
import com.ui.unifi.play.alarm.presentation.AlarmViewModel

suspend fun LoadSelectedAlarmCoroutine(vm: AlarmViewModel) {
    val alarm = vm.alarm.first() ?: return
    vm.uiState.value = alarm
    vm.deviceIdState.value = alarm.deviceId
}
