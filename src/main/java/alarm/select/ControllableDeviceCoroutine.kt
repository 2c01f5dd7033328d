/*
 * Emits a ScheduledDevice message naming the device, but only when that device is not
 * controllable.
 */
package alarm.select

import app.alarm.settings.ScheduledDevice
import com.ui.unifi.play.alarm.presentation.AlarmViewModel
import com.ui.unifi.play.model.data.device.AmpDevice

suspend fun ControllableDeviceCoroutine(vm: AlarmViewModel, device: AmpDevice) {
    // A controllable device needs no message.
    if (device.isControllable()) {
        return
    }

    vm.messageEvents.emit(ScheduledDevice(device.name))
}
