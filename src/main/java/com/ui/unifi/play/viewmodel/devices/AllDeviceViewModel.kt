/*
 * Drives the all-devices screen. At construction it registers for the device repository's
 * connection callbacks. It also combines discovered devices, cached devices, update start times,
 * per-device audio streams and alarms through combineAllDeviceState in the view-model scope. The
 * connection callbacks flip connectingState, and once a device connects they launch
 * allDeviceFetchInfo for its id. A volume change is first written into the matching card of
 * deviceCardsState and then sent to the volume controller, whose callback launches
 * allDeviceUpdateBlock. The registration lasts until onCleared.
 */
package com.ui.unifi.play.viewmodel.devices

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.alarm.Alarm
import app.audio2.AudioStream
import app.devices.actions.AllDeviceScreenUiState
import app.devices.actions.allDeviceFetchInfo
import app.devices.actions.allDeviceUpdateBlock
import app.devices.actions.combineAllDeviceState
import base.BaseViewModel
import com.ui.unifi.play.model.data.device.Device
import com.ui.unifi.play.model.repository.console.DeviceRepositoryProvider
import com.ui.unifi.play.model.repository.console.StandaloneDeviceRepository
import com.ui.unifi.play.utility.IMqttManagerListener
import com.ui.unifi.play.utility.UiStateUpdateBlocker
import com.ui.unifi.play.viewmodel.data.device.DeviceViewItemDataFactory
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import playback.stream.ampAudioStreams
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import timber.log.Timber
import app.device.DeviceVolume as VolumeChange
import volume.VolumeController

class AllDeviceViewModel(
    application: Application,
    val standaloneDeviceRepository: StandaloneDeviceRepository,
    discoveredDevices: Flow<List<Device>>,
    val deviceItemFactory: DeviceViewItemDataFactory,
    val deviceRepositoryProvider: DeviceRepositoryProvider,
    val uiStateUpdateBlocker: UiStateUpdateBlocker,
    val deviceAlarmSource: VolumeController
) : BaseViewModel(application), IMqttManagerListener {

    /**
     * With one extra slot and DROP_OLDEST, tryEmit never suspends, and an event not yet collected
     * is replaced by the next one.
     */
    val eventFlow = MutableSharedFlow<Any>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * Consecutive equal device lists are suppressed, so the combine in init recomputes only on
     * real changes.
     */
    val nowPlayingFlow = deviceRepositoryProvider.get().getCachedDevicesFlow(true).distinctUntilChanged()

    val connectingState = MutableStateFlow(false)

    val deviceCardsState = MutableStateFlow(AllDeviceScreenUiState())

    val deviceCards = deviceCardsState.asStateFlow()

    val pendingUpdates = ArrayList<Any>()
    val mutedStates = HashMap<String, Boolean>()

    /**
     * Handed to every setVolumes call; it launches allDeviceUpdateBlock in this view model's
     * scope.
     */
    val volumeCallback = { launchInScope { allDeviceUpdateBlock(this@AllDeviceViewModel) } }

    init {
        // A null update-times value or a null startedAt becomes the empty value, so the combine
        // gets a non-null input.
        val updateTimesFlow = standaloneDeviceRepository.getDeviceUpdateTimes().map { it?.startedAt.orEmpty() }

        // Rediscovered devices (first) and discovered, not yet adopted ones (second).
        val devicesFlow = discoveredDevices.map { Pair(emptyList<Device>(), it) }
        // The now-playing stream of each device, by its id (null: nothing is streaming).
        val nowPlaying = deviceRepositoryProvider.get().ampAudioStreams(viewModelScope)

        // Registering makes onConnected and onFailure receive callbacks; onCleared removes it
        // again.
        deviceRepositoryProvider.get().registerListener(this)

        val alarms = deviceRepositoryProvider.get().getAlarms()
        // combine waits until all five flows have emitted once, then recomputes on each emission
        // of any of them.
        combine(devicesFlow, nowPlayingFlow, updateTimesFlow, nowPlaying, alarms) { data, devices, times, streams, active ->
            combineAllDeviceState(data, devices, times, streams, active)
        }.launchIn(viewModelScope)
    }

    override fun onCleared() {
        super.onCleared()
        deviceRepositoryProvider.get().unregisterListener(this)
    }

    fun onConnectFailed() {
        connectingState.update { false }
    }

    override fun onConnected(id: String) {
        Timber.d("onConnected: id=$id")
        launchInScope { allDeviceFetchInfo(this@AllDeviceViewModel, id) }
    }

    override fun onFailure(id: String, error: Throwable) {
        Timber.w("onFailure: id=$id, ${error.message}")
    }

    fun onConnecting() {
        connectingState.update { true }
    }

    fun onDisconnected() {
        connectingState.update { false }
    }

    fun setDeviceVolume(volumeLevel: Int, deviceName: String, isMuted: Boolean) {
        // For example, muteDevice on a card at 35 calls this with (35, id, true). The card keeps
        // 35, isVolumeChanging becomes false and mutedStates[id] is false. setVolumes then
        // receives one change of 35 with the muted flag true.
        deviceCardsState.update { uiState ->
            val cards = uiState.devices.map { card ->
                var state = card
                if (state.id == deviceName) {
                    val isChanging = !isMuted
                    // Stores the negation of isMuted under the device name, the same value the
                    // card gets as isVolumeChanging.
                    mutedStates[deviceName] = isChanging
                    state = state.copy(
                        volume = state.volume.copy(value = volumeLevel),
                        isVolumeChanging = isChanging
                    )
                }
                state
            }
            // The new-devices list is kept; only the device cards are replaced.
            AllDeviceScreenUiState(uiState.newDevices, cards)
        }
        // Only this one device is sent, with no volume type.
        val changes = listOf(VolumeChange(deviceName, volumeLevel, null))
        deviceAlarmSource.setVolumes(changes, isMuted, volumeCallback)
    }

    // Sends the card's current volume again as the final value.
    fun muteDevice(deviceName: String) {
        // Cards are matched by id against the given name; with no match nothing is changed or
        // sent.
        val state = deviceCards.value.devices.firstOrNull { it.id == deviceName }
        if (state != null) {
            setDeviceVolume(state.volume.value, deviceName, true)
        }
    }
}
