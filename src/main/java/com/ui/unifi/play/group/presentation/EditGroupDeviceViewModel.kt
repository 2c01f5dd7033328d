package com.ui.unifi.play.group.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.internal.measurement.DeviceFlowSource
import app.group.ops.EditGroupConfirmation
import app.group.ops.GroupActions
import app.group.ops.SoundtrackGroupResolver
import app.group.ops.UpdateGroupDevicesTask
import groupops.ZipTransform
import app.group.ui.EditGroupDevicesCoroutine
import app.group.ui.EditGroupEventNone
import app.group.ui.EditGroupUiState
import app.group.ui.LoadGroupCoroutine
import app.group.ui.SelectionStateLambda
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.runtime.ComponentHolder
import typelists.AutofillTypeList
import app.collections.immutable.SmallImmutableVector

internal class EditGroupDeviceViewModel(
    savedStateHandle: SavedStateHandle,
    flows: DeviceFlowSource,
    private val groupActions: GroupActions,
    private val componentHolder: ComponentHolder,
    val soundtrackGroupResolver: SoundtrackGroupResolver,
) : ViewModel() {

    /**
     * Read once at construction. A missing key throws, so this screen must be opened with a
     * groupId argument.
     */
    val groupId: String =
        savedStateHandle["groupId"] ?: throw IllegalStateException("Invalid group id")
    val devices = MutableStateFlow<List<Device>>(value = emptyList())
    private val selectedIds = mutableSetOf<String>()

    /**
     * One slot with the oldest dropped, so tryEmit never fails and a slow collector sees only the
     * newest event. With no collector the event is lost.
     */
    val events = MutableSharedFlow<EditGroupEvent>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val eventsFlow = events.asSharedFlow()

    /**
     * Declared after groupId because the initial state reads it.
     */
    val uiState = combine(
        devices,
        combine(flows.primaryFlow, flows.secondaryFlow, ZipTransform(3, 0)),
        SelectionStateLambda(this, null, 0),
    ).stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000L),
        initialValue = EditGroupUiState(
            groupId,
            SmallImmutableVector.EMPTY,
            AutofillTypeList.DEFAULT,
        ),
    )

    /**
     * Kept after the properties above, since the launched coroutine may start before init returns
     * and reach them.
     */
    init {
        viewModelScope.launch(block = LoadGroupCoroutine(this))
    }

    /**
     * Replaces the previous selection before the update is launched.
     */
    fun selectDevices(selectedDeviceIds: Set<String>) {
        selectedIds.clear()
        selectedIds.addAll(selectedDeviceIds)
        viewModelScope.launch(block = EditGroupDevicesCoroutine(this, selectedDeviceIds))
    }

    suspend fun updateGroupDevices(
        groupId: String,
        deviceIds: Set<String>,
        confirmation: EditGroupConfirmation?,
    ) {
        // A null confirmation means nothing to lock or unpair, giving empty lists and no host.
        val lockDevices = confirmation?.devicesToLock.orEmpty()
        val unpairHost = confirmation?.hostDeviceToUnpair
        val unpairDevices = confirmation?.devicesToUnpair.orEmpty()

        // coroutineScope returns only after the task and its children finish. If it throws, no
        // event is emitted.
        coroutineScope(
            UpdateGroupDevicesTask(
                componentHolder,
                groupId,
                lockDevices,
                unpairHost,
                unpairDevices,
                deviceIds,
            ),
        )
        events.tryEmit(EditGroupEventNone)
    }
}
