package app.devices3

/** Asks the rename screen to react to its becoming visible again. */
class RenameDeviceEvent
