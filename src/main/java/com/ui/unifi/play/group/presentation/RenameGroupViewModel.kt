package com.ui.unifi.play.group.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.audio.DispatchingFlow
import app.device.flow.AlarmFlow
import app.group.ops.GroupActions
import app.group.ui.ObserveFlagSuspend
import app.group.ui.RenameGroupState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import app.remote.EncryptedStorage

class RenameGroupViewModel(
    savedStateHandle: SavedStateHandle,
    groupActions: GroupActions,
    private val playSharedPreferences: EncryptedStorage,
    private val externalScope: CoroutineScope,
    private val actions: GroupActions,
) : ViewModel() {

    /**
     * Both arguments are required, and construction fails if either is missing.
     */
    val groupId = savedStateHandle.get<String>("groupId")
        ?: throw IllegalStateException("There is no param `groupId` in the stateHandle.")

    init {
        // groupName is only checked for presence; its value is not kept.
        savedStateHandle.get<String>("groupName") ?: throw IllegalStateException("There is no param `groupName` in the stateHandle.")
    }

    private val groupFlow = groupActions.observeGroup(groupId)
    /**
     * Consecutive equal values are passed on only once.
     */
    private val stateFlow = AlarmFlow(groupFlow, 5).distinctUntilChanged()

    private val _events = MutableSharedFlow<RenameGroupEvent>()

    val eventsFlow = _events.asSharedFlow()

    private val _state = MutableStateFlow(value = RenameGroupState())
    val state = _state.asStateFlow()

    /**
     * Placed after _events and _state so the collector launched here finds them initialized.
     */
    init {
        DispatchingFlow(stateFlow, ObserveFlagSuspend(this), 2).launchIn(viewModelScope)
    }
}
