/*
 * Builds the quiet-hours list by joining every rule from the device source with the cached devices
 * from the group source. The combine in init rebuilds the whole list whenever either flow emits.
 * It runs in viewModelScope, so it stops with the ViewModel. The state stays an empty list until
 * both flows have emitted.
 */
package com.ui.unifi.play.quiet.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import app.remote.EncryptedStorage
import app.quiet.jobs.QuietUiState
import app.quiet.jobs.QuietsUiState
import repository.DeviceListSource
import device.control.GroupDeviceSource

class QuietsViewModel(
    playSharedPreferences: EncryptedStorage,
    deviceSource: DeviceListSource,
    groupDeviceSource: GroupDeviceSource,
) : ViewModel() {

    /**
     * This flow is writable from outside; uiState is a read-only view of the same flow.
     */
    val quietsState = MutableStateFlow(QuietsUiState(emptyList()))
    val uiState = quietsState.asStateFlow()

    init {
        // A rule is matched to the first device with the same id. Because sorting uses the start
        // hour and then the start minute, 06:30 comes after 06:05.
        deviceSource.observeDevices()
            .combine(groupDeviceSource.getCachedDevicesFlow(true))
        { quiets, devices ->
            // A rule whose speaker is gone is kept, without a device; rules are listed by start time.
            quietsState.value = QuietsUiState(
                quiets.map { quiet ->
                    QuietUiState(quiet.timestamp, quiet.id, quiet.startHour, quiet.startMinute, quiet.endHour, quiet.endMinute,
                        quiet.days, quiet.windDown, devices.firstOrNull { it.id == quiet.deviceId })
                }.sortedWith(compareBy({ it.startHour }, { it.startMinute }))
            )
        }
            .launchIn(viewModelScope)
    }
}
