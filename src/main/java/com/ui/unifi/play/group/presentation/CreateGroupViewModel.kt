/*
 * Builds the create-group screen state from a group name, a broadcasting mode and the live device
 * and group lists, and starts the confirmation step for the devices the user picks. setGroup
 * stores the chosen name and ids before it launches checkConfirmation, and confirmLockUnpair
 * launches refreshGroup once the user has answered. Both run in viewModelScope, so they stop when
 * the view model is cleared.
 */
package com.ui.unifi.play.group.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.internal.measurement.DeviceFlowSource
import com.ui.unifi.play.domain.group.GroupCreator
import com.ui.unifi.play.ucore.data.StreamBroadcastingMode
import app.group.ops.GroupConfirmationResolver
import app.group.ops.CreateGroupConfirmation
import app.group.ops.DeviceWithGroup
import app.group.ui.CreateGroupEvent
import app.group.ui.CreateGroupUiState
import app.group.ui.DeviceItemUiState
import app.group.ui.checkConfirmation
import app.group.ui.refreshGroup
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class CreateGroupViewModel(
    flows: DeviceFlowSource,
    val groupCreator: GroupCreator,
    val confirmationResolver: GroupConfirmationResolver,
) : ViewModel() {

    private val groupNameFlow = MutableStateFlow<String?>(null)
    private val broadcastingMode =
        MutableStateFlow(
            value = StreamBroadcastingMode.DEFAULT,
        )

    /**
     * Each device is paired with the first group, in list order, whose members include its id, or
     * with null. If only b is in group G, b's row carries G's id and name and a's row carries
     * nulls. Until every source has emitted, collectors see the default state.
     */
    val uiState = combine(
        groupNameFlow,
        broadcastingMode,
        combine(flows.primaryFlow, flows.secondaryFlow) { devices, groups -> devices.map { device -> DeviceWithGroup(device, groups.firstOrNull { group -> group.devices.any { it.deviceId == device.id } }) } },
    ) { name, mode, devices ->
        CreateGroupUiState(
            name,
            mode,
            devices.map { DeviceItemUiState(it.device.id, it.device.model, it.device.name, it.device.info.locked, it.group?.id, it.group?.name) }
                .sortedBy { it.name }.toImmutableList(),
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000L),
        initialValue = CreateGroupUiState(),
    )
    /**
     * This flow has no replay and no buffer. emit waits for every current collector, and an event
     * sent while none is collecting is lost.
     */
    val events = MutableSharedFlow<CreateGroupEvent>()

    val eventFlow = events.asSharedFlow()

    var groupName: String = ""
    val selectedDeviceIds = mutableListOf<String>()

    fun setGroup(groupName: String, deviceIds: List<String>) {
        this.groupName = groupName
        // The list is cleared and refilled in place, so anything holding this list keeps the same
        // object.
        selectedDeviceIds.apply {
            clear()
            addAll(deviceIds)
        }

        viewModelScope.launch { checkConfirmation(deviceIds, groupName) }
    }

    fun checkAndCreateGroup(groupName: String, deviceIds: List<String>) = setGroup(groupName, deviceIds)

    fun setStreamBroadcastingMode(mode: StreamBroadcastingMode) {
        broadcastingMode.value = mode
    }

    /**
     * Creates the group once the user accepted locking or unpairing the devices listed.
     */
    fun confirmLockUnpair(confirmation: CreateGroupConfirmation) {
        viewModelScope.launch { refreshGroup(confirmation) }
    }
}
