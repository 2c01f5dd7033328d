package app.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

/**
 * The body of one navigation destination; NavGraphRegistrar registers each route with one of
 * these and calls it with the destination's scope and back stack entry.
 */
interface ScreenContent {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry)
}
