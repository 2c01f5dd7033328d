/*
 * Runs the view model's uiStateUpdateBlocker.blockFor with 3_000L.
 */
package app.devices.actions

import com.ui.unifi.play.viewmodel.devices.AllDeviceViewModel

internal suspend fun allDeviceUpdateBlock(viewModel: AllDeviceViewModel) {
    viewModel.uiStateUpdateBlocker.blockFor(3_000L)
}
