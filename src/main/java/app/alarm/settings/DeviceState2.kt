package app.alarm.settings

/**
 * What a device is busy with on schedule: a ringing alarm or quiet hours.
 */
sealed interface DeviceState2
