package app.player.ui

import app.count.CountItem

/**
 * Dialog content listing the newly discovered devices, one CountItem each.
 */
data class NewDevicesDiscovered(
    val devices: ArrayList<CountItem>,
    val onSetUpClick: () -> Unit,
    val onCloseClick: () -> Unit
) : DialogContent()
