/*
 * Holds the state behind the home screen and turns taps into state updates. The header state is
 * combined from the selected tab, one cached-device flow and the disconnected-devices flag, and is
 * shared while the screen observes it. A second collection joins another cached-device flow with
 * the speakers' audio streams and hands the result to ApplyAudioStreamsAction along with this view
 * model. Picking devices, selecting a card and sending playback controls each work on their own
 * MutableStateFlow, which the UI reads through read-only views. Property initializers and the two
 * init blocks run in declaration order.
 */
package com.ui.unifi.play.viewmodel.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ui.unifi.play.model.repository.console.DeviceRepositoryProvider
import com.ui.unifi.play.model.repository.console.StandaloneDeviceRepository
import com.ui.unifi.play.player.domain.HandlePlaybackControlUseCase
import com.ui.unifi.play.ucore.data.HomeTab
import com.ui.unifi.play.utility.UiStateUpdateBlocker
import app.group.ops.GroupActions
import app.home.actions.ApplyAudioStreamsAction
import app.home.actions.PlayPauseClickAction
import app.ui.home.HomeScreenUiState
import app.audio4.DeviceList
import app.audio4.ItemList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.collections.immutable.toPersistentSet
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.audio2.AudioControl
import app.audio2.NowPlayingUiState
import app.audio2.NowPlayingsUiState
import playback.stream.ampAudioStreams
import app.volume.Volumes as GroupVolumes

class HomeViewModel(
    standaloneDeviceRepository: StandaloneDeviceRepository,
    val deviceRepositoryProvider: DeviceRepositoryProvider,
    val playbackUseCase: HandlePlaybackControlUseCase,
    val groupActions: GroupActions,
    val stateUpdateBlocker: UiStateUpdateBlocker
) : ViewModel() {

    var collectJob: Job? = null
    var volumeFlow: GroupVolumes? = null

    /**
     * With capacity 1 and DROP_OLDEST, tryEmit never fails or suspends, and two refreshes sent
     * before the collector runs leave a single pending signal.
     */
    val refreshEvents = MutableSharedFlow<Unit>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val refreshEventFlow = refreshEvents.asSharedFlow()
    val selectedTab = MutableStateFlow(HomeTab.ALL_DEVICES)

    val homeUiState: StateFlow<HomeScreenUiState>

    // The devices picked in the home list (their ids), for the bottom bar's actions.
    val deviceListState = MutableStateFlow<DeviceList>(persistentSetOf())
    val deviceListFlow: StateFlow<DeviceList> = deviceListState.asStateFlow()

    val notifications: StateFlow<ItemList<Any>> = MutableStateFlow<ItemList<Any>>(persistentListOf()).asStateFlow()

    /**
     * WhileSubscribed(5000) keeps the three sources collected for five seconds after the last
     * observer leaves, so a quick configuration change does not restart them. Until the first
     * combined value, observers see a default HomeScreenUiState().
     */
    init {
        // The title is the space the known devices belong to; the cache flag tells that some of
        // them were not reached.
        homeUiState = combine(
            selectedTab,
            deviceRepositoryProvider.get().getCachedDevicesFlow(false),
            standaloneDeviceRepository.hasDisconnectedLastKnownDevices()
        ) { tab, devices, isInCache ->
            val spaceName = devices.firstNotNullOfOrNull { it.info.space.takeIf(String::isNotBlank) }
            // The first device with a non-blank space wins: spaces "", "Lab" and "Office" give
            // "Lab". With no such device, the name is null and the title is empty.
            HomeScreenUiState(
                title = spaceName.orEmpty(),
                selectedTab = tab,
                consoleNameOrSpaceName = spaceName,
                isInCacheState = isInCache
            )
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = HomeScreenUiState()
        )
    }

    /**
     * Declared before the second init block, so it is already set when that block passes this to
     * ApplyAudioStreamsAction.
     */
    val nowPlayingsState = MutableStateFlow(NowPlayingsUiState(emptyList()))
    val nowPlayings = nowPlayingsState.asStateFlow()
    val selectedDeviceState = MutableStateFlow<NowPlayingUiState?>(null)
    val selectedDeviceFlow = selectedDeviceState.asStateFlow()

    init {
        // The now-playing cards: the streams of the known speakers, each under its speaker's id
        // and name.
        val repository = deviceRepositoryProvider.get()
        // The collection is tied to viewModelScope and lasts until the view model is cleared. Each
        // new device list or stream map rebuilds the id-to-name map.
        combine(repository.getCachedDevicesFlow(true), repository.ampAudioStreams(viewModelScope)) { devices, streams ->
            val names = devices.associate { it.id to it.outerName }
            // Null stream entries are dropped. A stream whose streamingDeviceId is not among the
            // cached devices gets an empty name: devices {A: Kitchen} and a stream from B give (B,
            // empty).
            ApplyAudioStreamsAction({ it.streamingDeviceId to names[it.streamingDeviceId].orEmpty() }, this)(streams.values.filterNotNull())
        }.launchIn(viewModelScope)
    }

    val pendingState = MutableStateFlow<Any?>(null)
    val volumesState = MutableStateFlow(GroupVolumes())

    // Picks the device whose now-playing card is shown; null clears the selection.
    fun selectDevice(device: NowPlayingUiState?) {
        // Any job held in collectJob is cancelled before the new selection is stored. The safe
        // call makes this a no-op when there is none.
        collectJob?.cancel()
        selectedDeviceState.update { device }
    }

    // Adds the device to the picked list, or takes it out when it is there already.
    fun toggleDeviceInList(deviceId: String) {
        // update may rerun the lambda if another write lands first, so the lambda only builds a
        // new set: {a} toggled with a gives {}, and toggled with b gives {a, b}.
        deviceListState.update { list ->
            if (deviceId in list) list.toPersistentSet().remove(deviceId) else list.toPersistentSet().add(deviceId)
        }
    }

    /**
     * Finds the card whose streamerId equals id in the current snapshot and runs
     * PlayPauseClickAction for its stream in viewModelScope. With no matching card nothing happens
     * and no error is reported.
     */
    fun sendPlaybackControl(id: String, playbackControl: AudioControl) {
        val deviceState = nowPlayings.value.items.firstOrNull { it.streamerId == id }
        if (deviceState != null) {
            val stream = deviceState.audioStream
            viewModelScope.launch { PlayPauseClickAction(this@HomeViewModel, stream, playbackControl, playbackControl.toString())() }
        }
    }
}
