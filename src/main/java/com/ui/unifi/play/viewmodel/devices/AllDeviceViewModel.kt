package com.ui.unifi.play.viewmodel.devices

import B9.s_2
import B9.u0_2
import alarms.AlarmListFlow
import alarms.AlarmRepository
import android.app.Application
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import base.ConnectionListener
import callbacks.ViewModelCallback
import com.ui.unifi.play.model.repository.console.DeviceRepositoryProvider
import com.ui.unifi.play.utility.UiStateUpdateBlocker
import com.ui.unifi.play.viewmodel.data.device.DeviceViewItemDataFactory
import devicelist.ConnectedHandler
import devicelist.DeviceListCombiner
import devicelist.DeviceListLoader
import devicelist.DeviceListUiState
import devices.DeviceSource
import devices.DeviceSourceSync
import events.EventHandler
import flows.DerivedFlow
import flows.MappedFlow
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import nowplaying.NowPlayingRepository
import repository.PlayDataRepository
import selectors.KeySelector
import settings.SettingsRepository
import speakers.SpeakerRepository
import storage.PlayStorage
import stream.CombineTransform
import stream.StreamRepository
import timing.throttle
import volume.DeviceUpdateSource
import app.device.DeviceVolume as VolumeChange
import volume.VolumeController

class AllDeviceViewModel(
    application: Application,
    nowPlayingRepository: NowPlayingRepository,
    settingsRepository: SettingsRepository,
    groupRepository: SpeakerRepository,
    alarmRepository: AlarmRepository,
    streamRepository: StreamRepository,
    deviceSource: DeviceSource,
    updateSource: DeviceUpdateSource,
    val deviceItemFactory: DeviceViewItemDataFactory,
    val deviceRepositoryProvider: DeviceRepositoryProvider,
    val uiStateUpdateBlocker: UiStateUpdateBlocker,
    val playStorage: PlayStorage,
    val deviceAlarmSource: VolumeController,
    val deviceRepository: PlayDataRepository,
    val updateListener: EventHandler,
    val connectionListener: EventHandler
) : BaseViewModel(application), ConnectionListener {

    /**
     * With one buffer slot and DROP_OLDEST, tryEmit never suspends or fails. A slow collector sees
     * only the newest pending event.
     */
    val eventFlow = MutableSharedFlow<Any>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    val nowPlayingFlow = u0_2.n(settingsRepository.observe(true))

    val connectingState = MutableStateFlow(false)

    val deviceCardsState = MutableStateFlow(DeviceListUiState())

    val deviceCards = deviceCardsState.asStateFlow()

    val pendingUpdates = ArrayList<Any>()
    val mutedStates = HashMap<String, Boolean>()

    val volumeCallback = ViewModelCallback(this, 27)

    init {
        val updateTimesFlow = MappedFlow(updateSource.repository.getDeviceUpdateTimes(), 20)

        val groupStore = groupRepository.store
        val groupsFlow = u0_2.n(
            combine(DerivedFlow(groupStore.values, 6), groupStore.changes, CombineTransform(3, 3, null))
        )

        val alarmStore = alarmRepository.store
        val alarmsFlow = AlarmListFlow(
            combine(alarmStore.values, alarmStore.changes, CombineTransform(3, 2, null)),
            0
        ).distinctUntilChangedBy(KeySelector(18))

        // Group and alarm store changes pass through throttle with 1000L before they reach the
        // card list, so a burst of store updates does not rebuild the cards for each change.
        val devicesFlow = throttle(combine(groupsFlow, alarmsFlow, CombineTransform(3, 4, null)), 1000L)
        val nowPlaying = nowPlayingRepository.nowPlaying

        // This registration is paired with unregisterListener in onCleared. Removing either side
        // leaves the provider holding a cleared ViewModel.
        deviceRepositoryProvider.get().registerListener(this)

        val alarms = streamRepository.provider.get().getAlarms()
        // combine emits nothing until all five flows have emitted once, so the card list stays at
        // its initial DeviceListUiState until then.
        combine(devicesFlow, nowPlayingFlow, updateTimesFlow, nowPlaying, alarms, DeviceListCombiner(this, null))
            .launchIn(viewModelScope)

        launchInScope(DeviceListLoader(this, null))

        combine(deviceSource.states, deviceSource.statuses, s_2(deviceSource, null))
            .onEach(DeviceSourceSync(deviceSource, null))
            .launchIn(viewModelScope)
    }

    override fun onCleared() {
        super.onCleared()
        deviceRepositoryProvider.get().unregisterListener(this)
    }

    override fun onConnectFailed() {
        // connectingState is true only from onConnecting until a failure or disconnect;
        // onConnected does not reset it.
        connectingState.update { false }
    }

    override fun onConnected(id: String) {
        Ib.d.a.a("onConnected: id=$id")
        launchInScope(ConnectedHandler(this, id, null))
    }

    override fun onFailure(id: String, error: Throwable?) {
        Ib.d.a.l("onFailure: id=$id, ${error?.message}")
    }

    override fun onConnecting() {
        connectingState.update { true }
    }

    override fun onDisconnected() {
        connectingState.update { false }
    }

    fun setDeviceVolume(volumeLevel: Int, deviceName: String, isMuted: Boolean) {
        // The card is updated locally before the change is sent, so the slider reflects the new
        // level without waiting for the device. update may rerun this lambda under contention, but
        // each run writes the same mutedStates entry.
        deviceCardsState.update { uiState ->
            val cards = uiState.cards.map { card ->
                var state = card
                if (state.id == deviceName) {
                    // For example, setDeviceVolume(40, "a", false) sets card "a" to level 40, sets
                    // isVolumeChanging to true and sets mutedStates["a"] to true. A card whose
                    // volume is null keeps a null volume but still gets the flag.
                    val isChanging = !isMuted
                    mutedStates[deviceName] = isChanging
                    state = state.copy(
                        volume = state.volume?.copy(level = volumeLevel),
                        isVolumeChanging = isChanging
                    )
                }
                state
            }
            // The devices list is carried over unchanged; only cards are rebuilt.
            DeviceListUiState(uiState.devices, cards)
        }
        // The change is sent even when no card matches deviceName.
        val changes = listOf(VolumeChange(deviceName, volumeLevel, null))
        deviceAlarmSource.setVolumes(changes, isMuted, volumeCallback)
    }

    // Sends the card's current volume again as the final value.
    fun muteDevice(deviceName: String) {
        // If there is no matching card, or the card has no volume, nothing is sent and the state
        // is left untouched.
        val state = deviceCards.value.cards.firstOrNull { it.id == deviceName }
        if (state != null) {
            val volume = state.volume
            if (volume != null) {
                setDeviceVolume(volume.level, deviceName, true)
            }
        }
    }
}
