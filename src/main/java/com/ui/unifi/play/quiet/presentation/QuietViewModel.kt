package com.ui.unifi.play.quiet.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import alarm.select.AlarmSuccess
import alarm.select.AlarmTestInvalidDevice
import app.alarm.toDayOfWeek
import app.quiet.jobs.ConfirmChangingDays
import app.quiet.jobs.QuietUiState
import java.util.UUID
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import quiet.Quiet
import app.remote.EncryptedStorage
import repository.DeviceListSource
import app.devices.QuietRepositoryAccess
import app.group.ops.GroupActions

public class QuietViewModel(
    savedStateHandle: SavedStateHandle,
    quietRepository: QuietRepositoryAccess,
    preferences: EncryptedStorage,
    deviceSource: DeviceListSource,
    private val startPlaybackUseCase: GroupActions,
    private val stopPlaybackUseCase: GroupActions,
    val updateUseCase: GroupActions
) : ViewModel() {

    private val quietDeviceId: String? = savedStateHandle["id"]

    /**
     * The repository lookup blocks the constructing thread. A missing rule falls back to
     * defaults. With no id, a random UUID becomes the new rule's id.
     */
    val quietConfig: Quiet = quietDeviceId?.let { id -> runBlocking { quietRepository.findQuiet(id).firstOrNull() } }
        ?: Quiet(
            id = quietDeviceId ?: UUID.randomUUID().toString(),
            timestamp = 0L,
            startHour = 0,
            startMinute = 0,
            endHour = 6,
            endMinute = 0,
            days = weekDays,
            windDown = 0,
            deviceId = "",
        )

    private val _events = MutableSharedFlow<Any>(extraBufferCapacity = 1)
    public val events: SharedFlow<Any> = _events.asSharedFlow()

    private val _action = MutableSharedFlow<Any>(extraBufferCapacity = 1)
    public val actions: SharedFlow<Any> = _action.asSharedFlow()

    /** The quiet-hours rules of every speaker, for the day overlap check. */
    val quiets: StateFlow<List<Quiet>> = deviceSource.observeDevices()
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /** The form: the device is looked up from the rule's device id on start and on [select]. */
    public val state: MutableStateFlow<QuietUiState> = MutableStateFlow(
        QuietUiState(
            quietConfig.timestamp, quietConfig.id, quietConfig.startHour, quietConfig.startMinute,
            quietConfig.endHour, quietConfig.endMinute, quietConfig.days, quietConfig.windDown, null,
        )
    )
    public val uiState: StateFlow<QuietUiState> = state

    /** The days waiting for the user to confirm taking them from another rule of the device. */
    private var pendingDays: List<Int>? = null

    init {
        if (quietConfig.deviceId.isNotEmpty()) select(quietConfig.deviceId)
    }

    public fun setDeviceId(deviceId: String) = select(deviceId)

    /** The device picked for the rule. */
    public fun select(deviceId: String) {
        viewModelScope.launch {
            val device = updateUseCase.provider.get().getDeviceById(deviceId)
            state.update { it.copy(device = device) }
        }
    }

    public fun setQuietTime(startHour: Int, startMinute: Int, endHour: Int, endMinute: Int) {
        state.update { it.copy(startHour = startHour, startMinute = startMinute, endHour = endHour, endMinute = endMinute) }
    }

    /**
     * A day another rule of the same device already has asks first ([ConfirmChangingDays]); the
     * confirmation calls [setQuietDay].
     */
    public fun onQuietDayChange(days: List<Int>) {
        val taken = otherRules().flatMap { it.days }.filter { it in days }.distinct()
        if (taken.isEmpty()) {
            state.update { it.copy(repeat = days) }
            return
        }
        pendingDays = days
        viewModelScope.launch { _events.emit(ConfirmChangingDays(taken.sorted().map { it.toDayOfWeek() })) }
    }

    /**
     * Confirmed: the days are taken away from the device's other rules (a rule left without days
     * is deleted), then set on this one.
     */
    public fun setQuietDay(days: List<Int>) {
        val chosen = pendingDays ?: days
        pendingDays = null
        viewModelScope.launch {
            val repository = updateUseCase.provider.get()
            for (quiet in otherRules()) {
                val remaining = quiet.days.filterNot { it in chosen }
                if (remaining.size == quiet.days.size) continue
                if (remaining.isEmpty()) repository.deleteQuiet(quiet.deviceId, quiet.id)
                else repository.setQuiet(quiet.deviceId, "mod", quiet.copy(days = remaining))
            }
            state.update { it.copy(repeat = chosen) }
        }
    }

    /** Saves the rule on its device and leaves; without a device only the notice is sent. */
    public fun saveQuiet() {
        val form = state.value
        val device = form.device ?: return run { viewModelScope.launch { _action.emit(AlarmTestInvalidDevice) } }
        val quiet = Quiet(form.id, System.currentTimeMillis() / 1000, form.startHour, form.startMinute,
            form.endHour, form.endMinute, form.repeat, form.windDown, device.id)
        viewModelScope.launch {
            updateUseCase.provider.get().setQuiet(device.id, if (quietDeviceId == null) "add" else "mod", quiet)
            _action.emit(AlarmSuccess)
        }
    }

    /** Deletes the rule from its device and leaves. */
    public fun deleteQuiet() {
        val deviceId = state.value.device?.id ?: quietConfig.deviceId
        viewModelScope.launch {
            if (quietDeviceId != null && deviceId.isNotEmpty()) {
                updateUseCase.provider.get().deleteQuiet(deviceId, quietConfig.id)
            }
            _action.emit(AlarmSuccess)
        }
    }

    public fun goHome() {
        viewModelScope.launch { _action.emit(AlarmSuccess) }
    }

    private fun otherRules(): List<Quiet> {
        val deviceId = state.value.device?.id ?: return emptyList()
        return quiets.value.filter { it.deviceId == deviceId && it.id != state.value.id }
    }

    public companion object {
        /** Every day, Sunday (0) to Saturday (6). */
        val weekDays: List<Int> = (0..6).toList()
    }
}
