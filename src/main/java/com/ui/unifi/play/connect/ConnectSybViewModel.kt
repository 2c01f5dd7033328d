package com.ui.unifi.play.connect

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ui.unifi.play.PlayApplication
import connect.ListUiState
import app.device.GroupVolumeFlows
import app.device.StandaloneDeviceController
import app.collections.immutable.SmallImmutableVector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Volume updates come from the group controller; the loading flag is kept locally.
 */
class ConnectSybViewModel(
    private val appContext: PlayApplication,
    groupVolumeController: GroupVolumeFlows,
    private val repository: StandaloneDeviceController
    ) : ViewModel() {

    private val isLoading = MutableStateFlow(false)
    /**
     * Nothing is emitted until both flows have a value, so collectors see the initial empty,
     * not-loading state first. WhileSubscribed() stops the upstream as soon as the last collector
     * leaves.
     */
    val sharedState = combine(
        isLoading,
        groupVolumeController.volumeFlow()
    ) { isLoading, groupVolumeList ->
        ListUiState(isLoading, groupVolumeList)
    }.stateIn(
        viewModelScope, SharingStarted.WhileSubscribed(), ListUiState(false, SmallImmutableVector.EMPTY)
    )
    private val items = mutableListOf<Any>()
    /**
     * Has no replay or buffer, so an event emitted while nothing collects is dropped.
     */
    private val _events = MutableSharedFlow<Unit>()
    val events = _events.asSharedFlow()

    init {
        viewModelScope.launch {
        }
    }

    var statusMessage: String? = null
}
