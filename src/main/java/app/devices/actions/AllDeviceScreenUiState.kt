/*
 * Holds the all-devices screen's card lists. newDevices is an immutable list and devices a plain
 * list, and both are empty by default.
 */
package app.devices.actions

import com.ui.unifi.play.viewmodel.data.device.DeviceCardUiState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class AllDeviceScreenUiState(val newDevices: ImmutableList<DeviceCardUiState> = persistentListOf(), val devices: List<DeviceCardUiState> = emptyList())
