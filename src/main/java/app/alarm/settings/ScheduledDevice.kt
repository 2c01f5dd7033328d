/*
 * Carries a scheduled device's name for ShowDeviceNameDialog.
 */
package app.alarm.settings

data class ScheduledDevice(override val deviceName: String) : ShowDeviceNameDialog
