/*
 * Maps a numeric kind to a no-argument action on the detail view model: it either emits a
 * navigate-up event or starts the volume or toggle update blocker.
 */
package app.devices.actions

import androidx.lifecycle.viewModelScope
import app.console.tasks.NavigateUpEvent
import com.ui.unifi.play.viewmodel.devices.DeviceDetailViewModel
import kotlinx.coroutines.launch
import kotlin.jvm.functions.Function0

internal class DeviceDetailCallback(
    private val kind: Int,
    private val viewModel: DeviceDetailViewModel,
) : Function0<Unit> {
    override fun invoke() {
        // 0 navigates up; the other kinds hold back UI state updates for three seconds
        when (kind) {
            0 -> viewModel._events.tryEmit(NavigateUpEvent)
            1 -> {
                val vm = viewModel
                // invoke cannot suspend, so blockFor runs in a coroutine launched on
                // viewModelScope.
                vm.viewModelScope.launch { vm.volumeUpdateBlocker.blockFor(3_000L) }
            }

            else -> {
                val vm = viewModel
                vm.viewModelScope.launch { vm.toggleUpdateBlocker.blockFor(3_000L) }
            }
        }
    }
}
