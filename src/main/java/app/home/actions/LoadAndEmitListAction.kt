/*
 * Wraps the cached-device flow, passes it to u0_2.u and emits any resulting list as a
 * ConfirmUpdateDevices event.
 */
package app.home.actions

import B9.u0_2
import app.device.flow.AlarmFlow
import app.ui.home.ConfirmUpdateDevices
import com.ui.unifi.play.viewmodel.home.HomeViewModel

class LoadAndEmitListAction(
    private val viewModel: HomeViewModel
) {

    internal suspend operator fun invoke() {
        val list = u0_2.u(AlarmFlow(viewModel.deviceSessionManager.deviceRepository.getCachedDevicesFlow2(true), 23))
            ?: return
        viewModel.refreshEvents.emit(ConfirmUpdateDevices(list))
    }
}
