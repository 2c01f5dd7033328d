package app.navigation

import androidx.navigation.NavController

/**
 * Navigates up on the given controller when invoked.
 */
class NavigateUpAction(
    private val navController: NavController
): Function0<Unit> {
    /**
     * Issues a navigation event to the provided navigation context.
     */
    override fun invoke() {
        // The Boolean result is discarded, so a failed navigate-up is silent.
        navController.navigateUp()
    }
}
