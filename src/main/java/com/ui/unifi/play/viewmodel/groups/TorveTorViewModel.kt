package com.ui.unifi.play.viewmodel.groups

import androidx.compose.ui.graphics.Color
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.audio2.AudioControl
import app.audio2.AudioStream
import app.audio2.PlaybackControls
import app.device.GroupVolumeFlows as GroupSource
import app.device.menu.DeleteGroup
import app.device.StandaloneDeviceController as DeviceUpdateSource
import app.devices5.DeviceController as EventHandler
import app.group.ops.GroupActions as PlayDataRepository
import app.group.ops.GroupActions as PlaybackController
import app.groups.GroupSyncAction
import app.groups.SetLedBrightnessAction
import app.groups.SetScreenBrightnessAction
import app.groups.TorveTorDevicePersist
import app.groups.TorveTorPlayerCommand
import app.groups.TorveTorRenameJob
import app.groups.TorveTorStateJob
import app.torvetor.TorveTorScreenUiState as GroupOverviewUiState
import app.volume.Device
import app.volume.DeviceVolumeCollection
import app.volume.GroupVolumeInfo
import com.ui.unifi.play.binme.data.mqtt.VolumeType
import com.ui.unifi.play.model.data.device.AmpDevice
import com.ui.unifi.play.ucore.data.Group
import com.ui.unifi.play.ucore.data.StreamBroadcastingMode
import com.ui.unifi.play.utility.UiStateUpdateBlocker
import com.ui.unifi.play.viewmodel.data.device.DeviceViewItemDataFactory
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.firstOrNull
import playback.stream.ampAudioStream
import app.device.DeviceVolume as VolumeChange
import volume.VolumeController

class TorveTorViewModel(
    savedStateHandle: SavedStateHandle,
    playerInfoRepository: PlayDataRepository,
    groupRepository: GroupSource,
    val volumeController: VolumeController,
    val uiStateUpdateBlocker: UiStateUpdateBlocker,
    val deviceRepository: PlayDataRepository,
    val volumeListener: EventHandler,
    val alarmRepository: PlayDataRepository,
    val speakerRepository: PlayDataRepository,
    val playbackRepository: PlayDataRepository,
    val remoteControl: DeviceUpdateSource,
    val volumeSource: DeviceUpdateSource,
    val nowPlaying: PlaybackController,
    val deviceItemFactory: DeviceViewItemDataFactory
) : ViewModel() {

    /** The member volumes while a group slider is dragged: later values scale from these. */
    var currentGroup: List<Device>? = null

    /**
     * The screen cannot be built without "groupId"; construction throws IllegalStateException.
     * Properties initialize in declaration order, so this must stay above groupFlow.
     */
    val groupId: String = savedStateHandle.get<String>("groupId")
        ?: throw IllegalStateException("No necessary groupId.")

    // Blocks the devices' echoes for 3000 ms after values are sent.
    val volumeUpdateCallback: () -> Any? = { viewModelScope.launch { uiStateUpdateBlocker.blockFor(3000) } }

    /** The group's member devices (matched by MAC), re-emitted when the group or a device changes. */
    val groupFlow: Flow<List<AmpDevice>> = groupRepository.volumeFlowForGroup(groupId)

    /** The playback banner follows the host's now playing (null until it plays something known). */
    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    val audioStreamFlow: Flow<AudioStream?> = groupFlow.map { host(it)?.id }.distinctUntilChanged()
        .flatMapLatest { id -> id?.let { nowPlaying.provider.get().ampAudioStream(it, viewModelScope) } ?: flowOf(null) }
        .onStart { emit(null) }

    val groupUiState: MutableStateFlow<List<Device>?>
    val uiState: StateFlow<GroupOverviewUiState>
    val deviceFlow: MutableSharedFlow<Any>
    val deviceEvents: SharedFlow<Any>
    val events: SharedFlow<Any> get() = deviceEvents

    init {
        val playerInfoFlow = playerInfoRepository.observeGroup(groupId)

        // These are assigned before uiState is built below, which reads them. Moving this
        // assignment after the combine would read unset fields.
        groupUiState = MutableStateFlow(null)

        // The combined state emits only after all inputs have emitted once; until then
        // collectors see the initial state below. WhileSubscribed(5000) keeps upstream alive for 5
        // seconds after the last collector leaves, so a brief resubscribe does not restart it.
        uiState = combine(
            playerInfoFlow,
            groupFlow,
            groupUiState,
            uiStateUpdateBlocker.isBlocking,
            audioStreamFlow,
        ) { group, devices, dragged, blocking, stream ->
            overview(group, devices, dragged.takeIf { blocking }, stream)
        }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            GroupOverviewUiState(
                "", null, null, persistentListOf<Any>(), null, null, emptyMap<Any, Any>(), emptyList<Any>(), StreamBroadcastingMode.DEFAULT,
                true, false, 80, 80, null, false
            )
        )

        deviceFlow = MutableSharedFlow(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
        // The same instance is exposed as SharedFlow, so outside callers can collect but not emit.
        deviceEvents = deviceFlow
    }

    /**
     * The screen's state from the group and its members; the settings (sync, dashboard,
     * brightness, colour) are read from the group's host, else its first member. While a slider
     * is held ([dragged]) its values are shown instead of the devices' echoes.
     */
    private fun overview(group: Group?, devices: List<AmpDevice>, dragged: List<Device>?, stream: AudioStream?): GroupOverviewUiState {
        val rows = dragged ?: devices.map {
            Device(it.model, it.id, it.name, it.info.source, it.info.volumeLimit ?: it.info.maxVolume, it.info.volume ?: 0, it.online)
        }
        val level = level(rows)
        val host = host(devices)
        val color = host?.info?.ledColor?.let {
            runCatching { Color(android.graphics.Color.parseColor(if (it.startsWith("#")) it else "#$it")) }.getOrNull()
        }
        return GroupOverviewUiState(
            groupId, group?.name, group?.let { GroupVolumeInfo(groupId, it.name, level) },
            devices.mapNotNull { deviceItemFactory.getDeviceViewItemData(it) }.toImmutableList(),
            DeviceVolumeCollection(rows), stream, emptyMap<Any, Any>(), listOfNotNull(group?.let { DeleteGroup(groupId, it.name) }),
            group?.broadcastingMode ?: StreamBroadcastingMode.DEFAULT,
            host?.info?.syncDevices ?: true, host?.info?.persistentDashboard ?: false,
            host?.info?.screenBrightness ?: 80, host?.info?.ledBrightness ?: 80, color, false
        )
    }

    /** The group's level: the mean volume of its enabled members (0 with none). */
    private fun level(rows: List<Device>): Int {
        val enabled = rows.filter { it.enabled }
        return if (enabled.isEmpty()) 0 else enabled.sumOf { it.value } / enabled.size
    }

    /** The speaker that hosts the group, else its first member. */
    private fun host(devices: List<AmpDevice>) = devices.firstOrNull { it.info.hostingGroupId == groupId } ?: devices.firstOrNull()

    /** A tap on the banner's controls, as on the device page: play/pause hands over the whole controls. */
    fun onPlaybackControl(control: Any) {
        val stream = uiState.value.audioStream ?: return
        val audioControl = if (control is PlaybackControls) control.play else control as AudioControl
        viewModelScope.launch { TorveTorPlayerCommand(this@TorveTorViewModel, stream, audioControl)(this) }
    }

    /** A drag of the group slider: every enabled member scales by the group's relative change. */
    fun setGroupVolume(volume: Int, finished: Boolean) {
        val current = currentGroup ?: uiState.value.deviceVolumes?.volumes ?: return
        currentGroup = if (finished) null else current
        // The level the kept members make; the one shown already follows the drag.
        val level = level(current)
        groupUiState.value = current.map {
            val scaled = if (!it.enabled) it.value
                else if (level != 0 && it.value != level) ((1f + (volume - level).toFloat() / level) * it.value).toInt()
                else volume
            it.copy(value = scaled.coerceIn(0, it.limit ?: 100))
        }
        pushVolumes(finished)
    }

    fun setDeviceVolume(deviceId: String, volume: Int, finished: Boolean) {
        val current = uiState.value.deviceVolumes?.volumes ?: return
        groupUiState.value = current.map { if (it.id == deviceId) it.copy(value = volume) else it }
        pushVolumes(finished)
    }

    fun onStopAlarmClicked(deviceId: String, alarmId: String) {
        viewModelScope.launch { TorveTorRenameJob(this@TorveTorViewModel, deviceId, alarmId)(this) }
    }

    fun onStopLocateClicked(deviceId: String) {
        viewModelScope.launch { TorveTorStateJob(this@TorveTorViewModel, deviceId)(this) }
    }

    fun onSynchronizeChanged(sync: Boolean) {
        viewModelScope.launch { GroupSyncAction(this@TorveTorViewModel, sync)() }
    }

    fun onPersistentChanged(persistent: Boolean) {
        viewModelScope.launch { TorveTorDevicePersist(this@TorveTorViewModel, persistent)(this) }
    }

    fun setScreenBrightness(brightness: Int, dimmed: Boolean) {
        viewModelScope.launch { SetScreenBrightnessAction(this@TorveTorViewModel, brightness, dimmed)() }
    }

    fun setLedBrightness(brightness: Int, dimmed: Boolean) {
        viewModelScope.launch { SetLedBrightnessAction(this@TorveTorViewModel, brightness, dimmed)() }
    }

    /** Compose's packed colour value goes to every member, as the group settings send it. */
    fun setGroupColor(color: Color, dimmed: Boolean) {
        viewModelScope.launch {
            groupFlow.firstOrNull()?.forEach { remoteControl.setVolume(it.id, color.value.toLong(), dimmed) }
        }
    }

    fun pushVolumes(individual: Boolean) {
        // This reads a snapshot of groupUiState. If speakers is null, nothing is sent; otherwise
        // only selected speakers are sent, each tagged with a VolumeType derived from its type.
        val speakers = groupUiState.value
        if (speakers != null) {
            val changes = speakers
                .filter { it.enabled }
                .map { speaker ->
                    VolumeChange(speaker.id, speaker.value, VolumeType.getType(speaker.source))
                }
            volumeController.setVolumes(changes, individual, volumeUpdateCallback)
        }
    }
}
