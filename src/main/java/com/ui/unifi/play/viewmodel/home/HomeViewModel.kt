package com.ui.unifi.play.viewmodel.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import appcomponent.ApplicationComponent
import com.google.android.gms.internal.measurement.L1_2
import com.ui.unifi.play.model.repository.console.StandaloneDeviceRepository
import com.ui.unifi.play.player.domain.HandlePlaybackControlUseCase
import com.ui.unifi.play.ucore.data.HomeTab
import com.ui.unifi.play.utility.UiStateUpdateBlocker
import combiners.DeviceBlockingCombiner
import consoles.ConsoleDeviceFlow
import consoles.ConsoleDevices
import devicecontrol.ControlRepositoryHolder
import app.device.GroupVolumeFlows
import devicelist.DeviceListCombiner
import app.devices5.DeviceController
import flowmapping.SelectingFlow
import flowmapping.TransformingFlow
import flowops.OperatorFlow
import groupcombiners.GroupBlockingCombiner
import app.group.ops.GroupActions
import app.group.ops.GroupConfirmationResolver
import homeactions.DeviceStateFlow
import homeactions.DeviceStateHandler
import homeactions.GroupStateHandler
import homeactions.HomeUiStateCombiner
import homeactions.NowPlayingUpdateHandler
import homeactions.PlaybackControlSender
import homeactions.RemoteStateCollector
import homeactions.SelectedDeviceCombiner
import homescreen.HomeEventHandler
import app.ui.home.HomeScreenUiState
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.audio2.AudioControl
import nowplaying.NowPlayingItem
import app.audio2.NowPlayingUiState
import app.audio2.NowPlayingsUiState
import playbackstate.NowPlayingRepository
import selectors.KeySelector
import session.SessionTracker
import app.devices.DeviceFilterLambda
import app.devices.QuietRepositoryAccess
import standalone.StandaloneDevices
import app.volume.Volumes as GroupVolumes

class HomeViewModel(
    standaloneDeviceRepository: StandaloneDeviceRepository,
    val nowPlayingRepository: NowPlayingRepository,
    remoteRepository: L1_2,
    applicationComponent: ApplicationComponent,
    refreshRepository: L1_2,
    val playbackUseCase: HandlePlaybackControlUseCase,
    val groupActions: GroupActions,
    val controlRepositoryHolder: ControlRepositoryHolder,
    val deviceSessionTracker: GroupVolumeFlows,
    val stateUpdateBlocker: UiStateUpdateBlocker,
    val settingsRepository: GroupActions,
    val analytics: DeviceController,
    val sessionTracker: SessionTracker,
    val commandSender: QuietRepositoryAccess,
    val deviceFlowSource: GroupConfirmationResolver,
    val deviceSessionManager: GroupActions
) : ViewModel() {

    var collectJob: Job? = null
    var volumeFlow: GroupVolumes? = null

    val refreshEvents = MutableSharedFlow<Unit>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val refreshEventFlow = refreshEvents.asSharedFlow()
    val selectedTab = MutableStateFlow(HomeTab.ALL_DEVICES)

    val homeUiState: StateFlow<HomeScreenUiState>

    init {
        val standaloneStore = (applicationComponent.devices as StandaloneDevices).store
        val standaloneDevices = combine(
            SelectingFlow(standaloneStore.entries, 6),
            standaloneStore.status,
            DeviceFilterLambda(3, 3, null)
        ).distinctUntilChanged()
        val consoleStore = (applicationComponent.consoles as ConsoleDevices).store
        val consoleDevices = ConsoleDeviceFlow(
            combine(consoleStore.entries, consoleStore.status, DeviceFilterLambda(3, 2, null)),
            0
        ).distinctUntilChangedBy(KeySelector(18))
        val groups = (applicationComponent.groupConfirmation as GroupConfirmationResolver).source.flow(true)
        homeUiState = combine(
            selectedTab,
            combine(
                standaloneDevices,
                consoleDevices,
                TransformingFlow(groups, 23),
                DeviceListCombiner(4, 1, null)
            ),
            standaloneDeviceRepository.hasDisconnectedLastKnownDevices(),
            HomeUiStateCombiner(4, null)
        ).stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = HomeScreenUiState()
        )
    }

    val nowPlayingsState = MutableStateFlow(NowPlayingsUiState(emptyList()))
    val nowPlayings = nowPlayingsState.asStateFlow()
    val selectedDeviceState = MutableStateFlow<NowPlayingUiState?>(null)
    val selectedDeviceFlow = selectedDeviceState.asStateFlow()

    val eventHandler = HomeEventHandler(this, 1)

    val pendingState = MutableStateFlow<Any?>(null)
    val volumesState = MutableStateFlow(GroupVolumes())

    init {
        viewModelScope.launch(block = RemoteStateCollector(null, remoteRepository, this))
        OperatorFlow(
            nowPlayingRepository.updates,
            NowPlayingUpdateHandler(null, refreshRepository, this),
            2
        ).launchIn(viewModelScope)
    }

    // Starts collecting the state of the given device; the previous selection's combined collection is cancelled.
    fun selectDevice(device: NowPlayingItem?) {
        collectJob?.cancel()
        if (device == null) {
            selectedDeviceState.update { null }
            return
        }
        val deviceId = device.id
        val deviceStates = DeviceStateFlow(controlRepositoryHolder.deviceFlow(deviceId), 3)

        OperatorFlow(
            TransformingFlow(
                combine(deviceStates, stateUpdateBlocker.isBlocking(), DeviceBlockingCombiner(3, 3, null)),
                2
            ),
            DeviceStateHandler(this, null),
            2
        ).launchIn(viewModelScope)

        OperatorFlow(
            TransformingFlow(
                combine(groupActions.groupFlow(deviceId), stateUpdateBlocker.isBlocking(), GroupBlockingCombiner(3, 2, null)),
                2
            ),
            GroupStateHandler(this, null),
            2
        ).launchIn(viewModelScope)

        val deviceUpdates = OperatorFlow(deviceStates, this, 17)
        collectJob = combine(
            volumesState,
            pendingState,
            nowPlayingRepository.nowPlayingsFlow,
            deviceUpdates,
            SelectedDeviceCombiner(device, this, null)
        ).launchIn(viewModelScope)
    }

    fun sendPlaybackControl(id: String, playbackControl: AudioControl) {
        val deviceState = nowPlayings.value.items.firstOrNull { it.id == id }
        if (deviceState != null) {
            val channel = deviceState.stream
            viewModelScope.launch(block = PlaybackControlSender(this, channel, playbackControl, id, null))
        }
    }
}
