package app.nav.graph

import admin.AdminLockScreen
import android.view.View
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.compose.ScreenContent
import app.devicesetup.WifiPasswordInputScreen
import app.reportproblem.ui.ReportProblemScreen
import app.snackbar.showSnackBar

// Mode 0 and 1 hold a View for snackbars, any other mode holds a () -> Any? action.
class SnackbarRouteContent(
    val consoleViewModel: Any,
    val mainViewModel: NavHostController,
    val navController: Int
) : ScreenContent {
    /**
     * Fixes mode 1, the admin lock screen, for callers holding only a View.
     */
    constructor(view: View, navHostController: NavHostController) : this(view, navHostController, 1)

    @Composable
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Despite the names, navController is the Int mode and mainViewModel is the
        // NavHostController. consoleViewModel is cast per branch, so a value of the wrong type for
        // the mode throws at composition.
        when (navController) {
            0 -> {
                val view = consoleViewModel as View
                ReportProblemScreen(
                    null,
                    view::showSnackBar,
                    NavigationAction(mainViewModel, 15),
                )
            }

            1 -> {
                // Back only pops the stack, and snackbar messages are shown on the held View.
                val backArrowClick: () -> Unit = mainViewModel::navigateUp

                val conditions = (consoleViewModel as View)::showSnackBar

                AdminLockScreen(
                    navigateUp = app.navigation.NavigateUpAction(mainViewModel),
                    dispatcher = conditions,
                )
            }

            else -> {
                // Here consoleViewModel must be a () -> Any? action (ActionCallbackLambda code 9's
                // body runs it, then pops to home).
                WifiPasswordInputScreen(
                    onSubmit = {
                        (consoleViewModel as () -> Any?)()
                        // The action runs before the back stack is popped to home.
                        popToHome(mainViewModel)
                    },
                )
            }
        }
    }
}
