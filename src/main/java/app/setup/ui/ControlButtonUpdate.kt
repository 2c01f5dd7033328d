package app.setup.ui

/**
 * One-off events of the standalone-device search screen.
 */
sealed interface ControlButtonUpdate

/**
 * The search ran its full minute: the screen moves on to "no devices found".
 */
data object StandaloneSearchEvent : ControlButtonUpdate

/**
 * A listed speaker is reached over Bluetooth and a location permission is missing: the screen
 * shows the permission sheet.
 */
data object SheetShow : ControlButtonUpdate
