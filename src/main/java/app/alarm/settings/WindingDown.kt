package app.alarm.settings

/** A DeviceState2 variant: the device is winding down into its quiet hours (no hours carried). */
data object WindingDown : DeviceState2
