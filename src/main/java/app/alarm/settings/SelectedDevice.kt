/*
 * Carries a selected device's name for ShowDeviceNameDialog.
 */
package app.alarm.settings

data class SelectedDevice(override val deviceName: String) : ShowDeviceNameDialog
