/*
 * Holds the state for pairing a chosen speaker with a zone by code. sharedState joins a loading
 * flag with the group volume list into one ListUiState, kept as a StateFlow that runs only while
 * collected and starts as not loading with an empty list. selectDevice has to be called before
 * pairSybZone. pairSybZone sets the loading flag around the repository call, then signals on
 * events when it is done.
 */
package com.ui.unifi.play.connect

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ui.unifi.play.PlayApplication
import connect.ListUiState
import app.device.GroupVolumeFlows
import app.device.StandaloneDeviceController
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ConnectSybViewModel(
    private val appContext: PlayApplication,
    groupVolumeController: GroupVolumeFlows,
    private val repository: StandaloneDeviceController
    ) : ViewModel() {

    private val isLoading = MutableStateFlow(false)
    val sharedState = combine(
        isLoading,
        groupVolumeController.volumeFlow()
    ) { isLoading, groupVolumeList ->
        ListUiState(isLoading, groupVolumeList)
    }.stateIn(
        viewModelScope, SharingStarted.WhileSubscribed(), ListUiState(false, persistentListOf())
    )
    private val items = mutableListOf<Any>()
    /**
     * The flow keeps no replay, so the Unit sent after pairing only reaches collectors active at
     * that moment and is lost if none are.
     */
    private val _events = MutableSharedFlow<Unit>()
    val events = _events.asSharedFlow()

    init {
        viewModelScope.launch {
        }
    }

    var statusMessage: String? = null

    /** The speaker the next pairing code is for; chosen on the Soundtrack screen. */
    var selectedDeviceId: String? = null

    fun selectDevice(deviceId: String) {
        selectedDeviceId = deviceId
    }

    /**
     * Pairs the chosen speaker with the zone the code names. The outcome is left in statusMessage
     * and announced on events; without a chosen speaker the code is dropped.
     */
    suspend fun pairSybZone(code: String) {
        val deviceId = selectedDeviceId ?: return
        isLoading.value = true
        // A thrown exception counts as false, so a failed call still clears the loading flag and
        // still emits the event.
        val paired = runCatching { repository.deviceRepository.pairSybZone(deviceId, code) }.getOrDefault(false)
        statusMessage = if (paired) "Paired" else "Pairing failed"
        isLoading.value = false
        _events.emit(Unit)
    }

    suspend fun unpairSybZone(deviceId: String) {
        repository.deviceRepository.unpairSybZone(deviceId)
    }
}
