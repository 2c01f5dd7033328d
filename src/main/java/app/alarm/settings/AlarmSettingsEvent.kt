package app.alarm.settings

/**
 * Messages of the alarm and quiet-hours settings screens, shown as dialogs.
 */
sealed interface AlarmSettingsEvent

/** Explains the default ringtone. */
data object ShowTooltip : AlarmSettingsEvent

/** Explains that the settings are personal to the device. */
data object ShowPersonalSettingsTooltip : AlarmSettingsEvent

/** Tells which device the alarm or quiet hours belong to. */
sealed interface ShowDeviceNameDialog : AlarmSettingsEvent {
    val deviceName: String
}
