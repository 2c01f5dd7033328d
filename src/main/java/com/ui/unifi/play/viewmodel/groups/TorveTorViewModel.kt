package com.ui.unifi.play.viewmodel.groups

import O7.D_2
import O7.E_2
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import changes.ChangeAction
import com.google.android.gms.internal.measurement.L1_2
import com.ui.unifi.play.binme.data.mqtt.VolumeType
import com.ui.unifi.play.player.domain.PlayerUseCase
import com.ui.unifi.play.ucore.data.StreamBroadcastingMode
import com.ui.unifi.play.utility.UiStateUpdateBlocker
import com.ui.unifi.play.viewmodel.data.device.DeviceViewItemDataFactory
import config.ConfigRepository
import events.EventHandler
import flows.MappedFlow
import groupui.GroupBlockingHandler
import groupui.GroupCallback
import groupui.GroupChangeHandler
import groupui.GroupEventHandler
import groupui.GroupFlow
import groupui.GroupOverviewCombiner
import groupui.GroupStateTransform
import kotlin.jvm.internal.C_2
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import model.SpeakerGroup
import overview.GroupOverviewUiState
import playback.PlaybackController
import repository.PlayDataRepository
import selectors.KeySelector
import storage.GroupStore
import stream.StreamConfig
import app.collections.immutable.h_2
import transforms.PairTransform
import volume.DeviceUpdateSource
import volume.GroupSource
import volume.VolumeChange
import volume.VolumeController

class TorveTorViewModel(
    savedStateHandle: SavedStateHandle,
    playerInfoRepository: PlayDataRepository,
    groupRepository: GroupSource,
    val volumeController: VolumeController,
    val uiStateUpdateBlocker: UiStateUpdateBlocker,
    cache: L1_2,
    val groupConfigRepository: PlayerUseCase,
    val settingsRepository: ConfigRepository,
    val deviceRepository: PlayDataRepository,
    val streamRepository: StreamConfig,
    val volumeListener: EventHandler,
    val alarmRepository: PlayDataRepository,
    val speakerRepository: PlayDataRepository,
    val playbackRepository: PlayDataRepository,
    val remoteControl: DeviceUpdateSource,
    val volumeSource: DeviceUpdateSource,
    val groupSource: GroupStore,
    val nowPlaying: PlaybackController,
    val deviceItemFactory: DeviceViewItemDataFactory
) : ViewModel() {

    var currentGroup: SpeakerGroup? = null

    /**
     * The screen cannot be built without "groupId"; construction throws IllegalStateException.
     * Properties initialize in declaration order, so this must stay above groupFlow.
     */
    val groupId: String = savedStateHandle.get<String>("groupId")
        ?: throw IllegalStateException("No necessary groupId.")

    val volumeUpdateCallback = GroupCallback(this, 0)

    val groupFlow = groupRepository.observeGroup(groupId)

    val groupUiState: MutableStateFlow<SpeakerGroup>
    val secondaryState: MutableStateFlow<Any?>
    val uiState: StateFlow<GroupOverviewUiState>
    val deviceFlow: MutableSharedFlow<Any>
    val deviceEvents: SharedFlow<Any>

    init {
        val playerInfoFlow = playerInfoRepository.observeGroup(groupId)
        val changeCallback = GroupCallback(this, 1)
        // Holds the last value seen by the change action.
        val lastValue = C_2()
        // lastValue outlives each collection, so after uiState stops and restarts, the change
        // action compares against the value from the earlier run.
        val notifiedPlayerInfoFlow = playerInfoFlow.onEach(ChangeAction(lastValue, changeCallback, null))

        val membersFlow = GroupFlow(groupRepository.observeGroup(groupId), this, 0)

        // These are assigned before uiState is built below, which reads them. Moving this
        // assignment after the combine would read unset fields.
        groupUiState = MutableStateFlow(SpeakerGroup())
        secondaryState = MutableStateFlow(null)

        val speakersFlow = GroupFlow(groupFlow, this, 1)
        val detailsFlow = GroupFlow(groupFlow, this, 2)
        val playerStateFlow = combine(notifiedPlayerInfoFlow, detailsFlow, GroupStateTransform(3, null))

        // The combined state emits only after all five inputs have emitted once; until then
        // collectors see the initial state below. WhileSubscribed(5000) keeps upstream alive for 5
        // seconds after the last collector leaves, so a brief resubscribe does not restart it.
        uiState = combine(
            playerStateFlow,
            membersFlow,
            groupUiState,
            secondaryState,
            speakersFlow,
            GroupOverviewCombiner(this, null)
        ).stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            GroupOverviewUiState(
                "", null, null, h_2.b, null, null, E_2.a, D_2.a, StreamBroadcastingMode.DEFAULT,
                true, false, 80, 80, null, false
            )
        )

        deviceFlow = MutableSharedFlow(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
        // The same instance is exposed as SharedFlow, so outside callers can collect but not emit.
        deviceEvents = deviceFlow

        // This collector and the two below run in viewModelScope for the ViewModel's whole life,
        // whether or not uiState has subscribers.
        cache.z0(groupId)
            .onEach(GroupEventHandler(this, null))
            .launchIn(viewModelScope)

        val blocking = uiStateUpdateBlocker.isBlocking()
        MappedFlow(combine(groupRepository.observeGroup(groupId), blocking, PairTransform(3, 2, null)), 2)
            .onEach(GroupBlockingHandler(this, null))
            .launchIn(viewModelScope)

        // The handler runs only when the selected key of the group changes, not on every group
        // emission.
        groupRepository.observeGroup(groupId)
            .distinctUntilChangedBy(KeySelector(25))
            .onEach(GroupChangeHandler(this, null))
            .launchIn(viewModelScope)
    }

    fun pushVolumes(individual: Boolean) {
        // This reads a snapshot of groupUiState. If speakers is null, nothing is sent; otherwise
        // only selected speakers are sent, each tagged with a VolumeType derived from its type.
        val speakers = groupUiState.value.speakers
        if (speakers != null) {
            val changes = speakers
                .filter { it.isSelected }
                .map { speaker ->
                    VolumeChange(speaker.id, speaker.level, VolumeType.getType(speaker.type))
                }
            volumeController.setVolumes(changes, individual, volumeUpdateCallback)
        }
    }
}
