/*
 * Acts only when both Bluetooth and network permissions are held. Known consoles lead to a
 * ColorToken event, and an empty list restarts the navigation job.
 */
package landing

import androidx.lifecycle.viewModelScope
import com.ui.unifi.play.viewmodel.landing.SearchingDeviceViewModel
import kotlinx.coroutines.launch
import events.ColorToken

/**
 * 두 조건이 모두 참일 때 콘솔 목록에 따라 이벤트를 방출하거나 작업을 다시 시작.
 */
class SearchingDeviceCollector(
    private val viewModel: SearchingDeviceViewModel
) {
    suspend fun collect(
        hasBluetooth: Boolean,
        hasNetwork: Boolean,
        consoles: List<Any>
    ) {
        // If either flag is false, the method returns without emitting an event or starting a job.
        if (!hasBluetooth || !hasNetwork) return
        if (consoles.isNotEmpty()) {
            viewModel.eventFlow.emit(ColorToken)
        } else {
            // Cancels any earlier job before storing the new one in viewModel.job, so repeated
            // empty results replace the running job instead of adding to it.
            viewModel.job?.cancel()
            viewModel.job = viewModel.viewModelScope.launch(block = NavigationLambda(viewModel))
        }
    }
}
