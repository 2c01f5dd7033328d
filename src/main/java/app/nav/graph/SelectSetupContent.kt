/*
 * Renders the password input screen and connects its three callbacks. Back goes through a
 * NavigationAction of kind 6. Submitting credentials runs a kind 0 StandaloneSetupAction with the
 * SSID and password. The deferred action shows a one-button dialog whose text comes from string
 * resource ids resolved through context. Only the dialog's primary button reaches the outer
 * callbacks.
 */
package app.nav.graph

import app.compose.ScreenContent
import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.player.ui.AlarmDialogController
import app.setup.ui.PasswordInputScreen
import com.ui.unifi.play.viewmodel.MainActivityViewModel

/**
 * callbacks runs only after the primary button closes the dialog, and its return value is
 * discarded.
 */
internal class SelectSetupContent(
    private val navController: NavHostController,
    private val viewModel: MainActivityViewModel,
    private val context: Context,
    private val dialogHostState: AlarmDialogController,
    private val callbacks: () -> Any?,
) : ScreenContent {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry) {
        val navigateUp = NavigationAction(navController, 6)
        // Kind 0 navigates to the standalone device route and then launches adoption with the
        // entered SSID and password.
        val onSetupStandalone = StandaloneSetupAction(0, navController, viewModel)
        // DeferredAction kind 2's body: shows a dialog instead of navigating; its confirm button
        // closes the dialog and runs callbacks.
        val onNavigateToWirelessSetup: () -> Unit = {
            dialogHostState.showButtonDialog(
                title = context.getString(2131887263),
                subtitle = context.getString(2131887048),
                primaryButtonText = context.getString(2131886183),
                onPrimaryButtonClick = { dialogHostState.closeTooltipDialog(); callbacks() },
                secondaryButtonText = null,
            )
        }

        // secondaryButtonText is null, so the dialog offers one button and gives no other path to
        // callbacks.
        PasswordInputScreen(
            navigationAction = navigateUp,
            standaloneSetupAction = onSetupStandalone,
            deferredAction = onNavigateToWirelessSetup,
        )
    }
}
