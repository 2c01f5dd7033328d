package app.nav.graph

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composer
import androidx.hilt.navigation.compose.createHiltViewModelFactory
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.audio2.NowPlayingScreens
import app.audio2.NowPlayingsUiState
import app.audio2.PlayableClip
import app.consent.ui.LandingScreen
import app.console.ConsoleViewModelAction
import app.console.SelectConsoleAction
import app.console.screen.ConsoleScreens
import com.ui.unifi.play.AppState
import com.ui.unifi.play.navigation.Screen
import com.ui.unifi.play.viewmodel.ConsoleSharedViewModel
import com.ui.unifi.play.viewmodel.MainActivityViewModel
import com.ui.unifi.play.viewmodel.landing.LandingNameSpaceViewModel
import com.ui.unifi.play.viewmodel.landing.SelectConsoleViewModel

/**
 * One function object serves three destinations, chosen by variant. ctx, vm and nav are cast to a
 * different type in each branch, so a caller passing other types gets a ClassCastException.
 */
class ComposableRoute(
    val ctx: Any?,
    val vm: Any?,
    val nav: Any?,
    val variant: Int
) : Function4<Any?, Any?, Any?, Any?, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?, p1: Any?, p2: Any?, p3: Any?) {
        // Variants 0 and 1 expect an AnimatedContentScope and a back stack entry. Any other value
        // is treated as a pager page, with p1 as the page index.
        when (variant) {
            0 -> {
                p0 as AnimatedContentScope
                p1 as NavBackStackEntry
                val composer = p2 as Composer
                (p3 as Number).toInt()
                val selectAction = SelectConsoleAction(11)
                val contextAction = ContextAction(nav as Context, 0)
                val sharedViewModel = ctx as ConsoleSharedViewModel
                val consoleAction = ConsoleViewModelAction(sharedViewModel, 4)
                // Hilt view model lookup for the current store owner
                composer.startReplaceableGroup(1890788296)
                // Without a ViewModelStoreOwner in composition there is nowhere to scope the view
                // model, so the lookup throws.
                val owner = LocalViewModelStoreOwner.getCurrent(composer, LocalViewModelStoreOwner.`$stable`)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val factory = createHiltViewModelFactory(owner, composer, 0)
                composer.startReplaceableGroup(1729797275)
                // Owners that supply default creation extras pass them through to the Hilt
                // factory. Any other owner gets empty extras.
                val extras = if (owner is HasDefaultViewModelProviderFactory) {
                    owner.defaultViewModelCreationExtras
                } else {
                    CreationExtras.Empty
                }
                val model = viewModel(
                    SelectConsoleViewModel::class.java, owner, null, factory, extras, composer, 36936, 0
                )
                // The two groups close in the reverse order they were opened. Unbalanced start and
                // end calls corrupt the composition.
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                ConsoleScreens.SelectConsoleScreen(
                    sharedViewModel,
                    vm as AppState,
                    selectAction,
                    contextAction,
                    consoleAction,
                    model,
                    composer,
                    262536
                )
            }
            1 -> {
                p0 as AnimatedContentScope
                p1 as NavBackStackEntry
                val composer = p2 as Composer
                (p3 as Number).toInt()
                // Hilt view model lookup for the current store owner
                composer.startReplaceableGroup(1890788296)
                val owner = LocalViewModelStoreOwner.getCurrent(composer, LocalViewModelStoreOwner.`$stable`)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val factory = createHiltViewModelFactory(owner, composer, 0)
                composer.startReplaceableGroup(1729797275)
                val extras = if (owner is HasDefaultViewModelProviderFactory) {
                    owner.defaultViewModelCreationExtras
                } else {
                    CreationExtras.Empty
                }
                val model = viewModel(
                    LandingNameSpaceViewModel::class.java, owner, null, factory, extras, composer, 36936, 0
                )
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                val navController = vm as NavHostController
                // With no previous entry the route becomes an empty string, so fromChooseSpace is
                // false.
                val previousRoute = navController.previousBackStackEntry?.destination?.route.orEmpty()
                // Case is ignored, so a previous route differing only in letter case still counts
                // as coming from the choose-space screen.
                val fromChooseSpace = Screen.LandingChooseSpace.route.equals(previousRoute, ignoreCase = true)
                val navigateAction = NavControllerAction(navController, 20)
                val callbacks = ConsoleCallbacks(nav as MainActivityViewModel, 0)
                LandingScreen.NameSpaceScreen(
                    ctx as ConsoleSharedViewModel,
                    model,
                    fromChooseSpace,
                    navigateAction,
                    callbacks,
                    composer,
                    72
                )
            }
            else -> {
                p0 as PagerScope
                // The index must lie within items, or the lookup throws IndexOutOfBoundsException.
                // The element found there must be a PlayableClip.
                val index = (p1 as Number).toInt()
                val composer = p2 as Composer
                (p3 as Number).toInt()
                NowPlayingScreens.NowPlayingPage(
                    null,
                    (ctx as NowPlayingsUiState).items[index] as PlayableClip,
                    vm as (Any?) -> Unit,
                    nav as (Any?, Any?) -> Unit,
                    composer,
                    0
                )
            }
        }
    }
}
