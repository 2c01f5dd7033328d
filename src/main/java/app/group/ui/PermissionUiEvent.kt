package app.group.ui

/**
 * The device search's one-off events, as DialogEventHandler's PermissionUiEvent branch shows them:
 * a permission to ask for (its explaining dialog first when a rationale is due), Bluetooth to turn
 * on, or the scan to run (the route's onRepeatScan).
 */
sealed interface PermissionUiEvent

data class NetworkPermission(val rationale: Boolean) : PermissionUiEvent

data class BluetoothPermission(val rationale: Boolean) : PermissionUiEvent

data object EnableBluetooth : PermissionUiEvent

data object RepeatScan : PermissionUiEvent
