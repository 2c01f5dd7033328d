package app.transition

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.navigation.NavBackStackEntry

/**
 * The transitions shared by every destination of the app's navigation host: kind 12 enters,
 * 20 exits, 21 enters on pop, 22 exits on pop. Each fades over 300 ms.
 */
class NavTransition(val kind: Int) : (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): Any = when (kind) {
        12, 21 -> fadeIn(tween(300))
        else -> fadeOut(tween(300))
    }
}
