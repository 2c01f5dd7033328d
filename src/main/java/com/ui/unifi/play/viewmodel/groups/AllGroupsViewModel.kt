package com.ui.unifi.play.viewmodel.groups

import B9.u0_2
import O7.D_2
import android.app.Application
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import callbacks.ViewModelCallback
import com.ui.unifi.play.utility.UiStateUpdateBlocker
import groupui.GroupListener
import groupui.GroupsCombiner
import groupui.GroupsUiState
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import lookup.findGroup
import model.SpeakerGroup
import repository.PlayDataRepository
import settings.SettingsRepository
import storage.PlayStorage
import volume.VolumeChange
import volume.VolumeController

class AllGroupsViewModel(
    application: Application,
    settingsRepository: SettingsRepository,
    groupRepository: PlayDataRepository,
    val playStorage: PlayStorage,
    val uiStateUpdateBlocker: UiStateUpdateBlocker,
    val speakerGroupUpdateSource: VolumeController
) : BaseViewModel(application), GroupListener {

    var selectedGroupName: SpeakerGroup? = null

    val pendingGroups = ArrayList<Any>()
    val groupCallback = ViewModelCallback(this, 29)
    val volumeStates = HashMap<Any, Any>()

    val groupsState = MutableStateFlow(GroupsUiState(D_2.a, false))
    val groups = groupsState.asStateFlow()

    init {
        MutableSharedFlow<Any>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
        val settingsFlow = u0_2.n(settingsRepository.observe(true))
        val groupsFlow = u0_2.n(groupRepository.observeGroups())
        // The list is re-emitted whenever the blocking flag changes, not only on group or setting
        // changes.
        combine(groupsFlow, settingsFlow, uiStateUpdateBlocker.isBlocking(), GroupsCombiner(this, null))
            .launchIn(viewModelScope)
    }

    /**
     * Connection changes leave groupsState untouched.
     */
    override fun onConnectFailed() {
    }

    override fun onConnecting() {
    }

    override fun onDisconnected() {
    }

    fun updateGroupMembers(
        groupId: String,
        speakerGroup: SpeakerGroup?,
        applyMirrorMode: Boolean
    ) {
        var group = speakerGroup
        // When no group is passed, it is looked up by groupId in the current groupsState. If
        // neither yields a group, nothing is sent.
        if (group == null) {
            group = findGroup(groupsState, groupId)
        }
        if (group != null) {
            val speakers = group.speakers
            if (speakers != null) {
                // Only selected speakers are sent, with no volume type. A group with none selected
                // sends an empty list.
                val changes = speakers
                    .filter { it.isSelected }
                    .map { VolumeChange(it.id, it.level, null) }
                speakerGroupUpdateSource.setVolumes(changes, applyMirrorMode, groupCallback)
            }
        }
    }
}
