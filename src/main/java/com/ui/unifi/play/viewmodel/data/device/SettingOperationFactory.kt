/*
 * Builds the action menu shown for one AmpDevice from its state type and upgrade status. The class
 * keeps no state, so one instance can serve any number of devices. The result is an ordered list:
 * Locate, then Restart, then Update2 when an upgrade is available, then Forget. Forget is always
 * present. The other items are left out for discovered, foreign-adopted or offline devices. Every
 * item is disabled while the device is rebooting or updating.
 */
package com.ui.unifi.play.viewmodel.data.device

import app.device.menu.DeviceMenuItem
import app.device.menu.Forget
import app.device.menu.Locate
import app.device.menu.Restart
import app.device.menu.Update2
import com.ui.unifi.play.binme.data.mqtt.UpgradeStatus
import com.ui.unifi.play.model.data.device.AmpDevice
import com.ui.unifi.play.viewmodel.data.DeviceStateType

/**
 * Factory for creating setting operation menu items based on device state.
 */
class SettingOperationFactory {
    /**
     * The result holds between one and four items. For example, an offline device gets only
     * Forget, and it is enabled because OFFLINE is not a rebooting or updating state.
     */
    fun createSettingOperations(device: AmpDevice, isDeviceInGroupPairedWithSoundtrack: Boolean): List<DeviceMenuItem> {
        // Don't show locate, reboot, or update options for devices in intermediate status
        val isDeviceInIntermediateStatus =
            listOf(
                DeviceStateType.DEVICE_STATE_TYPE_DISCOVERED,
                DeviceStateType.DEVICE_STATE_TYPE_FOREIGN_ADOPTED,
                DeviceStateType.DEVICE_STATE_TYPE_OFFLINE,
            ).contains(device.deviceStateType)
        // These two states do not hide any items; they only disable them. Neither state is in the
        // intermediate list above.
        val isDeviceRebootingOrUpdating =
            listOf(
                DeviceStateType.DEVICE_STATE_TYPE_REBOOTING,
                DeviceStateType.DEVICE_STATE_TYPE_UPDATING,
            ).contains(device.deviceStateType)
        val isCurrentlyUpdating = device.deviceStateType == DeviceStateType.DEVICE_STATE_TYPE_UPDATING
        // Every item, Forget included, uses this flag for its enabled value. LOCATING and any
        // other unlisted state count as stable.
        val isInStableState = !isDeviceRebootingOrUpdating

        return buildList {
            if (!isDeviceInIntermediateStatus) {
                add(
                    Locate(
                        deviceId = device.id,
                        isLocating = device.deviceStateType == DeviceStateType.DEVICE_STATE_TYPE_LOCATING,
                        enabled = isInStableState,
                    ),
                )
                add(
                    Restart(
                        deviceId = device.id,
                        deviceName = device.name,
                        enabled = isInStableState,
                    ),
                )

                // 'Update' shows only when upgradeStatus = AVAILABLE
                if (device.info.upgradeStatus == UpgradeStatus.AVAILABLE) {
                    // If upgradeStatus is AVAILABLE while the state is UPDATING, the item is shown
                    // with isUpdating true and enabled false.
                    add(
                        Update2(
                            deviceId = device.id,
                            deviceName = device.name,
                            currentVersion = device.firmwareVersion,
                            latestVersion = device.firmwareVersion,
                            isUpdating = isCurrentlyUpdating,
                            enabled = isInStableState,
                        ),
                    )
                }
            }

            // Forget Device item
            add(
                Forget(
                    deviceId = device.id,
                    deviceName = device.name,
                    isInGroupPairedWithSoundtrack = isDeviceInGroupPairedWithSoundtrack,
                    enabled = isInStableState,
                ),
            )
        }.toList()
    }
}
