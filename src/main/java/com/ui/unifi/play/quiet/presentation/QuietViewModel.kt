package com.ui.unifi.play.quiet.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.DayOfWeek
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import model.Quiet
import app.remote.EncryptedStorage
import quiet.WeekDays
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
     * The repository lookup blocks the constructing thread. A missing config falls back to
     * defaults. With no id, a random UUID becomes deviceId.
     */
    val quietConfig: Quiet = if (quietDeviceId != null)
        runBlocking { quietRepository.getQuiet(quietDeviceId) }
            ?: Quiet(
                id = 0,
                imgDl = 0,
                imgUl = 6,
                volume = 0,
                duration = 0,
                fadeOutMs = 0L,
                deviceId = quietDeviceId,
                volumeHdmy = "",
                weekDays = weekDays,
            ) else
        Quiet(
            id = 0,
            imgDl = 0,
            imgUl = 6,
            volume = 0,
            duration = 0,
            fadeOutMs = 0L,
            deviceId = UUID.randomUUID().toString(),
            volumeHdmy = "",
            weekDays = weekDays,
        )

    private val pendingEvents = MutableStateFlow<PendingEvents?>(null)

    private val isSquawking = MutableStateFlow(false)

    private val _events = MutableSharedFlow<Event>()
    public val events: SharedFlow<Event> = _events.asSharedFlow()

    private val _action = MutableSharedFlow<Action>()
    public val actions: SharedFlow<Action> = _action.asSharedFlow()

    /**
     * This starts from quietConfig and is overwritten from _quietConfigState whenever the
     * formatted duration emits.
     */
    private val _state = MutableStateFlow<Quiet>(quietConfig)

    /**
     * The flatMapLatest over flowOf acts as a plain map. Emissions pass only when deviceId
     * changes, so a second state for the same device is not forwarded.
     */
    public val deviceState: Flow<DeviceRuntimeState?> = pendingEvents
        .flatMapLatest { pendingEvent -> flowOf(pendingEvent?.deviceState) }
        .distinctUntilChangedBy { it?.deviceId }

    private val _quietConfigState = MutableStateFlow<Quiet>(quietConfig)

    public val selectedDays: MutableStateFlow<List<DayOfWeek>> = MutableStateFlow(emptyList())

    public val uiState: StateFlow<QuietUiState>

    init {
        // A change such as setDeviceId yields the same duration string, and distinctUntilChanged
        // suppresses it.
        val formattedWindDownDuration: Flow<String> = _quietConfigState
            .flatMapLatest { quiet -> flowOf(FormatWindDownDuration().format(quiet.duration)) }
            .distinctUntilChanged { old, new -> old == new }

        // isSquawking is true only when imgDl is 1. The defaults use imgDl 0, so it starts false.
        uiState = _quietConfigState
            .combine(formattedWindDownDuration) { quietConfig, formattedWindDownDuration ->
                QuietUiState(
                    isSquawking = quietConfig.imgDl == 1,
                    formattedWindDownDuration = formattedWindDownDuration,
                    selectedDays = quietConfig.weekDays,
                    device = null
                )
            }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000),
                runBlocking {
                    // The initial value reads the isSquawking flow rather than imgDl. Both are
                    // false until something changes them.
                    QuietUiState(
                        isSquawking = isSquawking.value,
                        formattedWindDownDuration = FormatWindDownDuration().format(quietConfig.duration),
                        selectedDays = quietConfig.weekDays,
                        device = null
                    )
                }
            )

        viewModelScope.launch {
            _quietConfigState.collect { quiet -> selectedDays.value = quiet.weekDays }
        }

        deviceState.filterNotNull()
            .onEach { runtimeState -> _events.emit(runtimeState.event) }
            .launchIn(viewModelScope)

        formattedWindDownDuration.filterNotNull()
            .onEach { _state.value = _quietConfigState.value }
            .launchIn(viewModelScope)

        // combine waits for one value from each source. updateUseCase runs only while isSquawking
        // is true, and that starts false.
        combine(
            deviceSource.observeDevices(),
            formattedWindDownDuration.filterNotNull(),
            isSquawking
        ) { devices, _, squawking ->
            if (squawking) updateUseCase.execute(devices)
        }
            .launchIn(viewModelScope)
    }

    public fun setDeviceId(deviceId: String) {
        _quietConfigState.update { quiet -> quiet.copy(deviceId = deviceId) }
    }

    public companion object {
        /**
         * Days are sorted by DayOfWeek.value, from Monday (1) to Sunday (7).
         */
        val weekDays: List<DayOfWeek> = WeekDays.days.sortedBy { it.value }
    }
}

data class QuietUiState(
    val isSquawking: Boolean,
    val formattedWindDownDuration: String,
    val selectedDays: List<DayOfWeek>,
    val device: QuietDeviceUiState?
)
