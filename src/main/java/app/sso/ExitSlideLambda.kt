package app.sso

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry

/**
 * Slide-out animation for the password and register screens.
 */
internal val ExitSlideLambda = { scope: AnimatedContentTransitionScope<NavBackStackEntry> ->
    scope.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right)
}
