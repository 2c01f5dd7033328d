package com.ui.unifi.play.alarm.presentation.overlay

import alarm.overlay.AlarmOverlayActionJob
import alarm.overlay.AlarmOverlayUiState
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.events.DeviceDetailEvent
import app.group.ops.GroupActions
import app.overlay.NewOverlayData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The ringing alarm shown by AlarmOverlayActivity. "Turn off" stops it on its speaker; ignoring or
 * dismissing only hides the overlay.
 */
class AlarmOverlayViewModel(
    savedStateHandle: SavedStateHandle,
    val groupActions: GroupActions,
) : ViewModel() {

    val uiState = MutableStateFlow(
        AlarmOverlayUiState(
            alarmId = savedStateHandle["alarm_id"],
            alarmName = savedStateHandle["alarm_name"] ?: "",
            alarmDeviceId = savedStateHandle["alarm_device_id"],
            visibility = true,
        )
    )

    val notificationName: LiveData<String> = uiState.map { it.alarmName }.asLiveData()

    val notificationToken: LiveData<String?> = uiState.map { it.alarmId }.asLiveData()

    /**
     * Stops the alarm on its speaker, then hides the overlay. Both ids must be known.
     */
    fun stopAlarm() {
        val deviceId = uiState.value.alarmDeviceId
        val alarmId = uiState.value.alarmId
        if (deviceId == null || alarmId == null) {
            Timber.e("Invalid alarm id or alarm device id")
            return
        }
        viewModelScope.launch {
            AlarmOverlayActionJob(this@AlarmOverlayViewModel, deviceId, alarmId)
            dismiss()
        }
    }

    fun callConfirm(token: String?) = stopAlarm()

    fun ignoreAlarm() = dismiss()

    fun dismiss() = uiState.update { it.copy(visibility = false) }

    /**
     * An event of the activity's bus: new overlay data replaces the shown alarm (keeping the
     * visibility); data without an alarm hides the overlay. Other events are ignored.
     */
    fun handleUiEvent(event: DeviceDetailEvent, hide: () -> Unit) {
        if (event !is NewOverlayData) return
        val overlayData = event.alarmOverlayData ?: return hide()
        uiState.update {
            AlarmOverlayUiState(overlayData.alarmId, overlayData.alarmName, overlayData.alarmDeviceId, it.visibility)
        }
    }
}
