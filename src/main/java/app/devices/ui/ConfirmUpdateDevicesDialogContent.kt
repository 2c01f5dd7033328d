/*
 * Returns a composable lambda that passes the devices and both click callbacks on unchanged once
 * it is composed.
 */
package app.devices.ui

import androidx.compose.runtime.Composable

internal fun confirmUpdateDevicesDialogContent(
    devices: kotlinx.collections.immutable.ImmutableList<Device>,
    onUpdateDeviceClick: (Device) -> Unit,
    onCancelClick: () -> Unit,
): @Composable () -> Unit = {
    com.bumptech.glide.d.c(devices, onUpdateDeviceClick, onCancelClick)
}
