/*
 * Runs volumeUpdateBlocker.blockFor(3_000L), the same call that callback kind 1 launches.
 */
package app.devices.actions

import com.ui.unifi.play.viewmodel.devices.DeviceDetailViewModel

internal suspend fun deviceDetailBlockDelay(viewModel: DeviceDetailViewModel) {
    viewModel.volumeUpdateBlocker.blockFor(3_000L)
}
