/*
 * Shows the rename screen for one preset and saves the new name through the device detail view
 * model that belongs to the previous back stack entry. The current name comes from the route
 * argument and the presets list comes from that shared view model. A save sends a rename action
 * and then navigates up.
 */
package app.nav.graph

import androidx.compose.animation.AnimatedContentScope
import app.compose.ScreenContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import logging.AppLogger
import app.equalizer.RenamePreset
import app.equalizer.ui.PresetNameScreen
import com.ui.unifi.play.R
import com.ui.unifi.play.viewmodel.devices.DeviceDetailViewModel

/**
 * Device preset detail screen; uses the view model of the previous back stack entry when there is one.
 */
class DevicePresetDetailScreen(
    private val navController: NavHostController,
) : ScreenContent {

    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // If the argument is missing, nothing is drawn: the error is logged and the composable
        // returns early.
        val presetName = entry.arguments?.getString("preset_name") ?: run {
            AppLogger.log("Missing argument `preset_name`"); return
        }

        val parentRoute = navController.previousBackStackEntry?.destination?.route
        // The entry is remembered per controller, so recomposition keeps the same parent entry.
        // When there is no previous route, this entry is used, and the view model is then scoped
        // to this screen alone.
        val parentEntry = remember(navController) {
            parentRoute?.let { navController.getBackStackEntry(it) } ?: entry
        }

        val viewModel: DeviceDetailViewModel = hiltViewModel(parentEntry)
        val uiState by viewModel.readOnlyUiState.collectAsStateWithLifecycle()

        PresetNameScreen(
            title = stringResource(R.string.device_name),
            initialName = presetName,
            presets = uiState.presets,
            onBackClick = navController::navigateUp,
            onSave = { newName ->
                // ScreenCallbacks case 1: rename, then back.
                viewModel.handleAction(RenamePreset(presetName, newName))
                navController.navigateUp()
            },
        )
    }
}
