/*
 * Immutable value with a dialog's title, subtitle and listed devices.
 */
package app.devices.ui

internal data class ConfirmUpdateDevicesDialogState(
    val title: String,
    val subtitle: String,
    val devices: kotlinx.collections.immutable.ImmutableList<Device>
)
