package app.player.ui

import app.quiet.jobs.DispatchLambda

/**
 * Dialog content listing the newly discovered devices, one FindDeviceItemData each.
 */
data class NewDevicesDiscovered(
    val devices: ArrayList<FindDeviceItemData>,
    val onSetUpClick: DispatchLambda,
    val onCloseClick: () -> Unit
) : DialogContent()
