/*
 * Builds two quiet screens on one scaffold and supplies their view model. Each screen resolves its
 * title string and calls QuietScaffold, which hands navController to
 * app.quiet.jobs.QuietSettingsScreen as back, ringtone and wind-down callbacks.
 * obtainQuietViewModel chooses the back stack entry that owns the QuietViewModel.
 */
package app.quiet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.ui.unifi.play.R
import com.ui.unifi.play.quiet.presentation.QuietViewModel

object QuietScreens {
    @Composable
    fun QuietScreen(
        viewModel: QuietViewModel,
        navController: NavController,
    ) {
        QuietScaffold(
            viewModel = viewModel,
            title = stringResource(R.string.quiet_screen_title),
            navController = navController,
        )
    }

    /**
     * Passing viewModel::goHome as subtitle is what turns on the delete action in QuietScaffold.
     */
    @Composable
    fun QuietSettingsScreen(
        viewModel: QuietViewModel,
        navController: NavController,
    ) {
        QuietScaffold(
            viewModel = viewModel,
            title = stringResource(R.string.quiet_settings_screen_title),
            navController = navController,
            subtitle = viewModel::goHome,
        )
    }

    /**
     * Only whether subtitle is null matters here: a non-null value makes onDeleteClick call
     * viewModel::deleteQuiet, a null one leaves it null, and subtitle itself is never invoked.
     */
    @Composable
    fun QuietScaffold(
        viewModel: QuietViewModel,
        title: String,
        navController: NavController,
        subtitle: (() -> Unit)? = null
    ) {
        // The settings variant (a stored rule) offers delete.
        app.quiet.jobs.QuietSettingsScreen(
            viewModel = viewModel,
            title = title,
            onDeleteClick = subtitle?.let { viewModel::deleteQuiet },
            onToolBarBackAction = { navController.navigateUp() },
            onRingtoneClick = navController::goToDeviceSelection,
            onWindDownClick = navController::goToWindDownSelection,
        )
    }

    // Scopes the view model to the previous back stack entry when there is one, else to the given entry.
    @Composable
    fun obtainQuietViewModel(
        navBackStackEntry: NavBackStackEntry,
        navController: NavController
    ): QuietViewModel {
        val quietgraphRoute = navController.previousBackStackEntry?.destination?.route

        // Keyed only on navController, so the entry picked on first composition is kept across
        // recompositions even if the previous entry later changes.
        val quietgraphEntry = remember(navController) {
            quietgraphRoute
                ?.let(navController::getBackStackEntry)
                ?: navBackStackEntry
        }

        return hiltViewModel(quietgraphEntry)
    }
}
