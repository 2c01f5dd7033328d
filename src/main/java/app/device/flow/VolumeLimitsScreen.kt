/*
 * Binds the volume-limits view model to its settings page. The collected ui state feeds the slider
 * list, and each slider change goes back through setVolumeLimit in the view model's own scope.
 */
package app.device.flow

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import app.audio4.ItemList
import app.ui.scaffold.WindowInsetHandlingScaffold
import app.volume.Device
import com.ui.unifi.play.volume.presentation.VolumeLimitsViewModel
import kotlinx.coroutines.launch
import ui.component.toolbar.BackAction
import ui.component.toolbar.UiToolbar

/** Settings screen listing the devices that support a volume limit, one limit slider each. */
@Composable
fun VolumeLimitsScreen(viewModel: VolumeLimitsViewModel, navigateUp: () -> Unit) {
    val devices by viewModel.uiState.collectAsStateWithLifecycle()
    WindowInsetHandlingScaffold(
        topBar = {
            UiToolbar(title = "Volume Limits", navigation = BackAction.Instance, onNavigationClicked = navigateUp)
        }
    ) {
        // The state is cast unchecked to a Device list. Every slider event, during a drag or on
        // release, launches its own coroutine, so this screen neither awaits the calls nor orders
        // them.
        @Suppress("UNCHECKED_CAST")
        VolumeLimitsContent(devices as ItemList<Device>) { id, limit, finished ->
            viewModel.viewModelScope.launch { viewModel.setVolumeLimit(id, limit, finished) }
        }
    }
}

