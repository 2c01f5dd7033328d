/*
 * Compares the quiet entries with the device. It either emits an UpdatingSchedule action or
 * removes from the current config the days that other device ids already use. alarmScheduleUpdate
 * runs a similar presence check for an alarm.
 */
package app.quiet.jobs

import com.ui.unifi.play.alarm.presentation.AlarmViewModel
import com.ui.unifi.play.model.data.device.AmpDevice
import com.ui.unifi.play.quiet.presentation.QuietViewModel
import kotlinx.coroutines.flow.update

context(viewModel: QuietViewModel)
suspend fun quietScheduleUpdate(quietList: List<Quiet>, device: AmpDevice, isExpired: Boolean) {
    // Days from entries matching device.id but on another device id are merged without duplicates,
    // e.g. [A, B] and [B, C] give [A, B, C].
    val daysToUncheck = quietList
        .filter { it.id == device.id && it.deviceId != viewModel.deviceId }
        .flatMap { it.days }
        .distinct()

    val alreadyQuietDays =
        quietList.filter { it.id == device.id && it.deviceId != viewModel.deviceId }
    viewModel.selectedDays.update { _ -> alreadyQuietDays }
    val hasQuiet = quietList.find { it.deviceId == viewModel.deviceId }
    // Only a selected device with no entry of its own and a non-expired schedule emits the action;
    // every other case prunes days.
    if (viewModel.deviceId != null && hasQuiet == null && !isExpired) {

        viewModel.actionEvents.emit(UpdatingSchedule)
    } else {
        // With no device selected, the full week list is the starting set instead of the config's
        // days.
        val current = if (viewModel.deviceId != null) {
            viewModel.quietConfigState.value.days
        } else {
            QuietViewModel.weekDays
        }

        // Days already taken by other quiet entries of this device are removed
        viewModel.quietConfigState.update {
            val newList = current.filterNot { it in daysToUncheck }
            it.copy(days = newList)
        }

    }
}

context(viewModel: AlarmViewModel)
suspend fun alarmScheduleUpdate(alarm: Alarm?, deviceId: String, isExpired: Boolean) {
    // A null alarm, or one on another device id, counts as missing.
    val hasAlarm = alarm != null && alarm.deviceId == deviceId
    if (viewModel.deviceId != null && !hasAlarm && !isExpired) {
        viewModel.actionEvents.emit(AlarmNotFound)
    }
}
