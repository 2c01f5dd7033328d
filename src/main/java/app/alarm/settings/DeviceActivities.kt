package app.alarm.settings

/** No alarm is set on the device (the activity card offers to add one). */
data object NoAlarm : DeviceState2

/** The device is winding down before its quiet hours. */
data object WindingDown : DeviceState2

/** The device is blinking so it can be found. */
data object Locating : DeviceState2
