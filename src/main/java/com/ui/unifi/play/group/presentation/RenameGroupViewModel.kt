/*
 * Backs the rename screen for the group given by the groupId and groupName saved-state arguments,
 * both required at construction. It watches that group and hands observeFlagSuspend a flag each
 * time the group switches between present and absent. save writes the name through
 * saveGroupNameSuspend before emitting Saved.
 */
package com.ui.unifi.play.group.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.group.ops.GroupActions
import app.group.ui.RenameGroupEvent
import app.group.ui.observeFlagSuspend
import app.group.ui.saveGroupNameSuspend
import app.group.ui.RenameGroupState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.remote.EncryptedStorage

class RenameGroupViewModel(
    savedStateHandle: SavedStateHandle,
    groupActions: GroupActions,
    private val playSharedPreferences: EncryptedStorage,
    private val externalScope: CoroutineScope,
    val actions: GroupActions,
) : ViewModel() {

    val groupId = savedStateHandle.get<String>("groupId")
        ?: throw IllegalStateException("There is no param `groupId` in the stateHandle.")

    /** The current name, shown in the field at first. */
    val groupName = savedStateHandle.get<String>("groupName") ?: throw IllegalStateException("There is no param `groupName` in the stateHandle.")

    private val groupFlow = groupActions.observeGroup(groupId)
    /**
     * This emits only on a change. Values of group, group, null give false then true, so
     * observeFlagSuspend runs twice.
     */
    private val stateFlow = groupFlow.map { it == null }.distinctUntilChanged()

    /**
     * This flow has no buffer, so emit suspends until each collector takes the event. With no
     * collector, the event is lost.
     */
    val _events = MutableSharedFlow<RenameGroupEvent>()

    val eventsFlow = _events.asSharedFlow()

    private val _state = MutableStateFlow(value = RenameGroupState())
    val state = _state.asStateFlow()

    init {
        stateFlow.onEach { observeFlagSuspend(this@RenameGroupViewModel, it) }.launchIn(viewModelScope)
    }

    /**
     * Saves the new name of the group; the screen closes once it is saved.
     */
    fun save(name: String) {
        viewModelScope.launch {
            // Saved follows only a normal return from the save. If the save throws, no event is
            // sent.
            saveGroupNameSuspend(this@RenameGroupViewModel, name)
            _events.emit(RenameGroupEvent.Saved)
        }
    }
}
