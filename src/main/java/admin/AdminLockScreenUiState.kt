/*
 * Pairs the initially locked device ids with the list of device rows shown.
 */
package admin

import app.audio4.DeviceList
import app.audio4.ItemList
import app.adminlock2.AdminLockDevice

data class AdminLockScreenUiState(val initialLockedDeviceIds: DeviceList, val adminLockDevices: ItemList<AdminLockDeviceUiState>)
