/*
 * Runs toggleUpdateBlocker.blockFor(3_000L), like callback kinds other than 0 and 1.
 */
package app.devices.actions

import com.ui.unifi.play.viewmodel.devices.DeviceDetailViewModel

internal suspend fun deviceDetailUpdateBlock(viewModel: DeviceDetailViewModel) {
    viewModel.toggleUpdateBlocker.blockFor(3_000L)
}
