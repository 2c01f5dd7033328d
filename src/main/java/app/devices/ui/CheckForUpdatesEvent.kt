package app.devices.ui

/** What the update check reports to the screen. */
sealed interface CheckForUpdatesEvent

/** The check found no device with newer firmware. */
data object UpdatesAreNotAvailable : CheckForUpdatesEvent
