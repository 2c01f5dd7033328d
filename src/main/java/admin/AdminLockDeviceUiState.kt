/*
 * Holds one device's lock-screen row: identity, optional group and locked flag.
 */
package admin

import model.DeviceModel

data class AdminLockDeviceUiState(
    val model: DeviceModel,
    val deviceId: String,
    val deviceName: String,
    val groupId: String?,
    val groupName: String?,
    val locked: Boolean
)
