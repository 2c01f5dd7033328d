package com.ui.unifi.play.group.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.internal.measurement.DeviceFlowSource
import com.ui.unifi.play.domain.group.GroupCreator
import com.ui.unifi.play.ucore.data.StreamBroadcastingMode
import app.group.ops.GroupConfirmationResolver
import groupops.ZipTransform
import app.group.ui.CheckConfirmationCoroutine
import app.group.ui.CreateGroupUiState
import app.group.ui.DeviceMappingLambda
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
     * Emits only after both device flows have produced a value; until then subscribers see
     * CreateGroupUiState(). Upstream stays active for 5 seconds after the last subscriber leaves.
     */
    val uiState = combine(
        groupNameFlow,
        broadcastingMode,
        combine(flows.primaryFlow, flows.secondaryFlow, ZipTransform(3, 0)),
        DeviceMappingLambda(4, 0),
    ).stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000L),
        initialValue = CreateGroupUiState(),
    )
    /**
     * There is no replay or buffer, so an event emitted while nothing collects is lost.
     */
    val events = MutableSharedFlow<CreateGroupEvent>()

    val eventFlow = events.asSharedFlow()

    var groupName: String = ""
    private val selectedDeviceIds = mutableListOf<String>()

    /**
     * Stores the request before the confirmation check starts, so a later call overwrites the name
     * and ids.
     */
    fun setGroup(groupName: String, deviceIds: List<String>) {
        this.groupName = groupName
        // Replaces the ids from an earlier call rather than appending to them.
        selectedDeviceIds.apply {
            clear()
            addAll(deviceIds)
        }

        viewModelScope.launch(
            block = CheckConfirmationCoroutine(
                createGroupViewModel = this@CreateGroupViewModel,
                deviceIds = deviceIds,
                name = groupName,
            ),
        )
    }
}
