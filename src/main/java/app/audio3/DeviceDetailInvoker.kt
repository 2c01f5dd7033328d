/*
 * Adapts two-argument UI callbacks to DeviceDetailViewModel, choosing the target by kind. Kind 0
 * sets the volume, 1 saves the balance, and 2 or any other value updates sub-audio through a
 * different argument position. Both arguments are cast to Int and Boolean, so a null or
 * differently typed argument makes the cast throw.
 */
package app.audio3

import app.device.flow.DeviceRepository
import app.device.flow.DeviceSaveAction
import app.devices.actions.DeviceDetailCallback
import com.ui.unifi.play.viewmodel.devices.DeviceDetailViewModel
import kotlinx.coroutines.launch

class DeviceDetailInvoker(
    val viewModel: DeviceDetailViewModel,
    val kind: Int,
) : kotlin.jvm.functions.Function2<Any?, Any?, Unit> {

    override fun invoke(first: Any?, second: Any?) {
        when (kind) {
            0 -> {
                val intValue = first as Int
                val booleanValue = second as Boolean
                viewModel.setVolume(intValue, booleanValue)
            }
            // Balance is saved in two ways: DeviceSaveAction is launched on the repository's
            // scope, and the local state is changed straight away.
            1 -> {
                val intValue = first as Int
                val booleanValue = second as Boolean
                val vm = viewModel
                val repo: DeviceRepository = vm.deviceEventBus
                val id = vm.deviceId
                val callback: DeviceDetailCallback = vm.onRetryCallback
                val job = DeviceSaveAction(repo, id, intValue, booleanValue, callback, null)
                // launch returns without waiting. The copy and refresh below therefore run whether
                // or not the save has finished.
                repo.scope.launch(block = job)
                // ampDevice is lateinit; reading it before initialization throws
                val amp = vm.ampDevice
                vm.ampDevice = amp.copy(
                    info = amp.info.copy(balance = intValue),
                )
                // Refreshing after the copy shows the new balance on screen without waiting for
                // the repository.
                vm.refreshUiState()
            }
            2 -> {
                val integer = first as Int
                val booleanValue = second as Boolean
                viewModel.updateSubAudio(integer, null, null, booleanValue)
            }
            else -> {
                val integer = first as Int
                val booleanValue = second as Boolean
                viewModel.updateSubAudio(null, integer, null, booleanValue)
            }
        }
    }
}
