package app.alarm.settings

/** A DeviceState2 variant: the device is playing its locate sound. */
data object Locating : DeviceState2
