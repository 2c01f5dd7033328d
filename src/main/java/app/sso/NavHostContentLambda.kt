/*
 * Composable body that receives a NavHostController and remembers a SsoConfigHolder built from the
 * fragment. It hands that holder, with a ThemeContentLambda for the themed content, to
 * FragmentHost.
 */
package app.sso

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.navigation.NavHostController
import app.host.FragmentHost
import com.ui.core.ui.sso.UiSSOAccountFragment

/**
 * Hosts the themed SSO content for the given navigation controller.
 */
internal class NavHostContentLambda(
    private val fragment: UiSSOAccountFragment,
    private val startDestination: String,
) : Function3<NavHostController, Composer, Int, Unit> {
    override fun invoke(navHostController: NavHostController, composer: Composer, integer: Int) {
        val navHostController2 = navHostController
        val composer2 = composer
        composer2.startReplaceableGroup(-129395828)
        val changed = composer2.changed(this.fragment)
        var rememberedValue = composer2.rememberedValue()
        // The holder is rebuilt only when the fragment instance changes or nothing is remembered
        // yet, so recompositions reuse the same object.
        if (changed || rememberedValue == Composer.Empty) {
            rememberedValue = SsoConfigHolder(this.fragment)
            composer2.updateRememberedValue(rememberedValue)
        }
        // The remembered SsoConfigHolder is handed to FragmentHost as a two-argument function, so
        // this cast throws unless it implements Function2.
        val callback = rememberedValue as Function2<*, *, *>
        composer2.endReplaceableGroup()
        FragmentHost(this.fragment, callback, composableLambda(composer2, -983425694, true, ThemeContentLambda(this.fragment, navHostController2, this.startDestination)), composer2, 384)
    }
}
