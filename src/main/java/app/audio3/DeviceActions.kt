package app.audio3

import androidx.lifecycle.viewModelScope
import app.alarm.Alarm
import app.devices.actions.AllDeviceApplyUpdate
import app.devices.actions.AllDeviceSetFlag
import app.support4.ClickAction
import com.ui.unifi.play.viewmodel.devices.AllDeviceViewModel
import kotlinx.coroutines.launch

/**
 * The position picks the action, and each branch casts item: position 2 needs an Alarm, every
 * other position a String, or the cast throws.
 */
class DeviceActions(
    val mainScreenViewModel: AllDeviceViewModel,
    val position: Int
) : ClickAction {
    override fun invoke(item: Any): Any {
        when (this.position) {
            0 -> {
                val s = item as String
                mainScreenViewModel.muteDevice(s)
            }
            2 -> {
                val s = item as Alarm
                // Update and flag work run in viewModelScope and are cancelled with the view
                // model; muting runs inline.
                mainScreenViewModel.viewModelScope.launch { AllDeviceApplyUpdate(this.mainScreenViewModel, s) }
            }
            1 -> {
                val s = item as String
                mainScreenViewModel.viewModelScope.launch { AllDeviceSetFlag(this.mainScreenViewModel, s) }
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
