package app.console.tasks

/**
 * One-off UI events of the main activity's view model (navigate home, show a toast, a new active
 * alarm, a forced update), read by the main screen.
 */
abstract class StandaloneDeviceEvent
