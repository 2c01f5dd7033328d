/*
 * Builds a chain of flows from the repository's cached devices and group device source, then
 * combines device-level and group-level stream flows and collects the result into the now-playing
 * repository. The devices flow is the root of every later stage.
 */
package app.home.actions

import B9.P_2
import B9.j0_2
import B9.u0_2
import C9.x
import app.alarm.settings.DeviceBinaryFunction
import app.audio.DispatchingFlow
import app.audio.FlowStateMachine
import app.audio2.DeviceStreamFilter
import app.audio2.FlowMapper
import app.device.flow.AlarmFlow
import com.google.android.gms.internal.measurement.L1_2
import com.ui.unifi.play.viewmodel.home.HomeViewModel
import device.control.GroupDeviceSource

class ObserveAudioStreamsAction(
    private val audioRepository: L1_2,
    private val viewModel: HomeViewModel,
) {
    internal suspend fun invoke() {
        // devices is read twice below, through FlowMapper with 0 and with 1.
        val devices = u0_2.m(
            AlarmFlow(audioRepository.b_2.getCachedDevicesFlow2(true), 7),
            GroupDeviceSource(audioRepository)
        )

        val deviceStreams = FlowMapper(devices, 0)
        // groupStreams is derived from deviceStreams, so deviceStreams feeds both inputs of the
        // next combine.
        val groupStreams = u0_2.A(deviceStreams, P_2(null, audioRepository, 1))
        val combinedStreams = j0_2(deviceStreams, groupStreams, DeviceStreamFilter(3, 1, null))
        val mergedStreams = j0_2(FlowMapper(devices, 1), combinedStreams, DeviceBinaryFunction(3, 1, null))
        // Each collected value goes to setAudioStreamsByDevices, and invoke does not return before
        // collect does.
        DispatchingFlow(mergedStreams, DeviceStreamFilter(3, 0, null), 3)
            .collect(FlowStateMachine(4, x.a, viewModel.nowPlayingRepository::setAudioStreamsByDevices))
    }
}
