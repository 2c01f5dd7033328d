/*
 * Turns a fixed slot number into one device action on the shared view model, so one class can
 * serve as each card action callback. The slot is chosen at construction, and each call returns
 * Unit.
 */
package app.audio3

import androidx.lifecycle.viewModelScope
import app.alarm.Alarm
import app.devices.actions.allDeviceApplyUpdate
import app.devices.actions.allDeviceSetFlag
import com.ui.unifi.play.viewmodel.devices.AllDeviceViewModel
import kotlinx.coroutines.launch

class DeviceActions(
    val mainScreenViewModel: AllDeviceViewModel,
    val position: Int
) : (Any) -> Any {
    override fun invoke(item: Any): Any {
        when (this.position) {
            0 -> {
                val s = item as String
                mainScreenViewModel.muteDevice(s)
            }
            2 -> {
                val s = item as Alarm
                // Slots 1 and 2 run suspending helpers in the view model's scope, so invoke
                // returns before they finish.
                mainScreenViewModel.viewModelScope.launch { allDeviceApplyUpdate(mainScreenViewModel, s) }
            }
            1 -> {
                val s = item as String
                mainScreenViewModel.viewModelScope.launch { allDeviceSetFlag(mainScreenViewModel, s) }
            }
            3, 4 -> {
                val s = item as String
                mainScreenViewModel.muteDevice(s)
            }
            else -> {
                val s = item as String
                mainScreenViewModel.muteDevice(s)
            }
        }
        return Unit
    }
}
