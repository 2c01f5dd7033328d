package app.events

/**
 * An event a view model sends to its screen (device detail, home, alarm overlay); each screen
 * handles the kinds it knows and logs the rest.
 */
interface DeviceDetailEvent
