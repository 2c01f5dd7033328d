package app.nav.graph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import app.ui.home.HomeSettingScreen

/**
 * Navigation screen content as a function object. kind 0 shows HomeSettingScreen and any other
 * value takes the else branch.
 */
class ScreenContentLambda(
    @JvmField val kind: Int,
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        when (kind) {
            0 -> HomeSettingScreen(null, composer, 0)
            else -> com.bumptech.glide.e.b(composer, 0)
        }
    }
    /**
     * Shared instances, so each kind reuses one object.
     */
    companion object {
        @JvmField
        val screen = ScreenContentLambda(0)

        @JvmField
        val placeholder = ScreenContentLambda(1)
    }
}
