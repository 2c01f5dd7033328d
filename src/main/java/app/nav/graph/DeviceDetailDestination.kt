/*
 * Shows the preset-naming screen as a navigation destination. It scopes DeviceDetailViewModel to
 * the previous back stack entry when one exists, reads presets and gains from its lifecycle-aware
 * state, and on save creates a preset and pops back.
 */
package app.nav.graph

import androidx.compose.animation.AnimatedContentScope
import app.compose.ScreenContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.ui.unifi.play.R
import com.ui.unifi.play.viewmodel.devices.DeviceDetailViewModel
import app.equalizer.CreatePreset
import app.equalizer.ui.PresetNameScreen

class DeviceDetailDestination(
    val navController: NavHostController
) : ScreenContent {

    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The view model is shared with the previous back stack entry when there is one
        val previousRoute = navController.previousBackStackEntry?.destination?.route
        // Keyed only on navController, so the owner chosen at first composition is kept across
        // recompositions. With no previous entry, the view model is scoped to this screen's own
        // entry.
        val ownerEntry = remember(navController) {
            previousRoute?.let { navController.getBackStackEntry(it) } ?: entry
        }

        // Scoping to the previous entry returns that screen's view model instance, so gains and
        // presets come from the screen this one was opened from.
        val vm = hiltViewModel<DeviceDetailViewModel>(ownerEntry)
        val state = vm.readOnlyUiState.collectAsStateWithLifecycle()

        // onSave reads state.value when the user saves, not at composition, so the preset gets the
        // gains current at that moment.
        PresetNameScreen(
            stringResource(id = R.string.sound_settings_preset),
            initialName = "",
            presets = state.value.presets,
            onBackClick = navController::navigateUp,
            onSave = { name ->
                vm.handleAction(CreatePreset(name, state.value.gains))
                navController.navigateUp()
            }
        )
    }
}
