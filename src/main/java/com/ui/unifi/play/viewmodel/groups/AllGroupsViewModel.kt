/*
 * Backs the groups list. At construction it combines the observed groups, the cached devices and
 * the blocker's isBlocking flag through AllGroupsStateCollector. A slider drag goes through
 * setGroupVolume, which keeps the group as first found in groupState and scales the members from
 * it. It then writes the result into the matching item of _groupsState and sends the enabled
 * members' volumes with mirror mode off. setGroupVolumeFinished clears the kept group and sends
 * the members again with mirror mode on. Each send passes groupCallback, which launches
 * AllGroupsUnblockDelay.
 */
package com.ui.unifi.play.viewmodel.groups

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.groups.AllGroupsScreenUiState as GroupsUiState
import app.groups.AllGroupsStateCollector
import app.groups.AllGroupsUnblockDelay
import app.groups.TorveTorState as GroupListener
import app.group.ops.GroupActions as PlayDataRepository
import app.remote.EncryptedStorage as PlayStorage
import app.volume.Volumes as SpeakerGroup
import base.BaseViewModel
import com.ui.unifi.play.utility.UiStateUpdateBlocker
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.update
import kotlin.math.min
import kotlin.math.roundToInt
import app.groups.findGroup
import device.control.GroupDeviceSource as SettingsRepository
import app.device.DeviceVolume as VolumeChange
import volume.VolumeController

class AllGroupsViewModel(
    application: Application,
    settingsRepository: SettingsRepository,
    val groupRepository: PlayDataRepository,
    val playStorage: PlayStorage,
    val uiStateUpdateBlocker: UiStateUpdateBlocker,
    val speakerGroupUpdateSource: VolumeController
) : BaseViewModel(application), GroupListener {

    /**
     * Set on the first setGroupVolume of a drag and cleared in setGroupVolumeFinished; in between,
     * every value scales from it, not from the previous step.
     */
    var groupState: SpeakerGroup? = null

    val pendingGroups = ArrayList<Any>()
    /**
     * Passed to each setVolumes call; it launches AllGroupsUnblockDelay in the view-model scope.
     */
    val groupCallback: () -> Any? = { viewModelScope.launch { AllGroupsUnblockDelay(this@AllGroupsViewModel)(this) } }
    /**
     * True for a group while its slider is dragged, false once it is released.
     */
    val expandedStates = HashMap<String, Boolean>()

    val _groupsState = MutableStateFlow(GroupsUiState(emptyList(), false))
    val groups = _groupsState.asStateFlow()

    init {
        MutableSharedFlow<Any>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
        val settingsFlow = settingsRepository.getCachedDevicesFlow(true).distinctUntilChanged()
        val groupsFlow = groupRepository.observeGroups().distinctUntilChanged()
        // Including isBlocking makes the list recompute when blocking starts or ends, not only
        // when groups or devices change.
        combine(groupsFlow, settingsFlow, uiStateUpdateBlocker.isBlocking) { g, d, b -> AllGroupsStateCollector(this)(g, d, b) }
            .launchIn(viewModelScope)
    }

    override fun onConnectFailed() {
    }

    override fun onSwitchStarted() {
    }

    override fun onDisconnected() {
    }

    fun updateGroupMembers(
        groupId: String,
        speakerGroup: SpeakerGroup?,
        applyMirrorMode: Boolean
    ) {
        var group = speakerGroup
        if (group == null) {
            // Without a given group, it is looked up by id in the current list state.
            group = findGroup(_groupsState, groupId)
        }
        if (group != null) {
            val speakers = group.devices
            if (speakers != null) {
                // Disabled members are left out, so their speakers are not sent a value.
                val changes = speakers
                    .filter { it.enabled }
                    .map { VolumeChange(it.id, it.value, null) }
                speakerGroupUpdateSource.setVolumes(changes, applyMirrorMode, groupCallback)
            }
        }
    }

    /** Reads the space's groups again from the console or the speakers. */
    fun fetchGroups() {
        viewModelScope.launch { groupRepository.provider.get().fetchAllGroups() }
    }

    /**
     * A drag of a group's slider: each enabled member moves by the group's relative change (group
     * 40, member 20, new 60 gives 30), capped at the member's limit; a group at 0 takes the new
     * volume directly. The first call keeps the group as it was, so later values scale from it.
     */
    fun setGroupVolume(groupId: String, volume: Int) {
        if (groupState == null) {
            groupState = findGroup(_groupsState, groupId)
        }
        val state = groupState ?: return
        val group = state.group ?: return
        val devices = state.devices?.map {
            val scaled = if (it.enabled) {
                // A member already at the group volume, or any member of a group at 0, takes the
                // new value directly: member 40, group 40, new 60 gives 60.
                if (group.volume != 0 && it.value != group.volume) {
                    ((1.0f + (volume - group.volume.toFloat()) / group.volume.toFloat()) * it.value).roundToInt()
                } else volume
            } else it.value
            // Disabled members keep their value but are still capped: a limit of 25 turns 30 into
            // 25, and no limit means 100.
            it.copy(value = min(it.limit ?: 100, scaled))
        }
        // Only this copy carries the new group volume; groupState stays as first found.
        val groupVolume = SpeakerGroup(group.copy(volume = volume), devices)
        _groupsState.update { uiState ->
            uiState.copy(groups = uiState.groups.map { item ->
                if (item.id == groupId) {
                    expandedStates[groupId] = true
                    item.copy(volumes = groupVolume, isVolumeChanging = true)
                } else item
            })
        }
        // Mirror mode stays off while dragging.
        updateGroupMembers(groupId, groupVolume, false)
    }

    /** The slider was let go: the kept group is dropped and the group's members are sent once more. */
    fun setGroupVolumeFinished(groupId: String) {
        groupState = null
        expandedStates[groupId] = false
        // With null, the group is looked up again in _groupsState, which holds the volumes written
        // by the last drag step.
        updateGroupMembers(groupId, null, true)
    }
}
