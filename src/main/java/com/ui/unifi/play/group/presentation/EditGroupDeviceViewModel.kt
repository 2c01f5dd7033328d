/*
 * Holds the state of the screen that edits which devices belong to the one group named by the
 * groupId saved-state argument. uiState joins the member ids in devices with the live device and
 * group lists. loadGroup is launched on creation. selectDevices records the choice and launches
 * editGroupDevicesCoroutine, and confirmAction launches saveGroupCoroutine. updateGroupDevices
 * runs UpdateGroupDevicesTask with what a confirmation asks to lock or unpair, then signals
 * EditGroupEventNone.
 */
package com.ui.unifi.play.group.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.internal.measurement.DeviceFlowSource
import app.group.ops.EditGroupConfirmation
import app.group.ops.GroupActions
import app.group.ops.SoundtrackGroupResolver
import app.group.ops.UpdateGroupDevicesTask
import app.group.ops.DeviceWithGroup
import app.group.ui.EditGroupEvent
import app.group.ui.editGroupDevicesCoroutine
import app.group.ui.loadGroup
import app.group.ui.saveGroupCoroutine
import app.group.ui.EditGroupEventNone
import app.group.ui.EditGroupUiState
import app.group.ui.DeviceItemUiState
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
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableSet

class EditGroupDeviceViewModel(
    savedStateHandle: SavedStateHandle,
    flows: DeviceFlowSource,
    val groupActions: GroupActions,
    private val componentHolder: ComponentHolder,
    val soundtrackGroupResolver: SoundtrackGroupResolver,
) : ViewModel() {

    /**
     * This is read once at construction. A missing argument throws IllegalStateException, so the
     * view model cannot be built without it.
     */
    val groupId: String =
        savedStateHandle["groupId"] ?: throw IllegalStateException("Invalid group id")
    val devices = MutableStateFlow<List<String>>(value = emptyList())
    val selectedIds = mutableSetOf<String>()

    /**
     * With one extra slot and DROP_OLDEST, tryEmit always succeeds. An event a slow collector has
     * not yet taken is replaced by the newer one, and with no collector the event is lost.
     */
    val events = MutableSharedFlow<EditGroupEvent>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val eventsFlow = events.asSharedFlow()

    /**
     * Member ids become an immutable set beside the sorted rows. Before the first combined value,
     * the screen gets this groupId with no rows and no members.
     */
    val uiState = combine(
        devices,
        combine(flows.primaryFlow, flows.secondaryFlow) { devices, groups -> devices.map { device -> DeviceWithGroup(device, groups.firstOrNull { group -> group.devices.any { it.deviceId == device.id } }) } },
    ) { groupDeviceIds, devices ->
        EditGroupUiState(
            groupId,
            devices.map { DeviceItemUiState(it.device.id, it.device.model, it.device.name, it.device.info.locked, it.group?.id, it.group?.name) }
                .sortedBy { it.name }.toImmutableList(),
            groupDeviceIds.toImmutableSet(),
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000L),
        initialValue = EditGroupUiState(
            groupId,
            persistentListOf(),
            persistentSetOf(),
        ),
    )

    init {
        viewModelScope.launch { loadGroup() }
    }

    fun selectDevices(selectedDeviceIds: Set<String>) {
        selectedIds.clear()
        selectedIds.addAll(selectedDeviceIds)
        viewModelScope.launch { editGroupDevicesCoroutine(selectedDeviceIds) }
    }

    suspend fun updateGroupDevices(
        groupId: String,
        deviceIds: Set<String>,
        confirmation: EditGroupConfirmation?,
    ) {
        // Without a confirmation, nothing is locked or unpaired: both lists are empty and the host
        // is null.
        val lockDevices = confirmation?.devicesToLock.orEmpty()
        val unpairHost = confirmation?.hostDeviceToUnpair
        val unpairDevices = confirmation?.devicesToUnpair.orEmpty()

        coroutineScope {
            UpdateGroupDevicesTask(
                componentHolder,
                groupId,
                lockDevices,
                unpairHost,
                unpairDevices,
                deviceIds,
            )()
        }
        // This is reached only after the task's call returns normally. If the task throws, no
        // event goes out.
        events.tryEmit(EditGroupEventNone)
    }

    val eventFlow get() = eventsFlow

    /**
     * Saves the members the user confirmed, locking and unpairing what the confirmation lists.
     */
    fun confirmAction(confirmation: EditGroupConfirmation) {
        viewModelScope.launch { saveGroupCoroutine(confirmation) }
    }
}
