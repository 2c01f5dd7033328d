/*
 * Supplies screen content from the untyped fields ctx, vm and nav, which are cast according to
 * variant. Variant 0 shows the console picker with a Hilt-provided SelectConsoleViewModel, and
 * variant 1 shows the landing screen with a LandingNameSpaceViewModel; any other variant makes
 * invoke render nothing. A mismatch between variant and the passed objects shows up only at
 * composition, as a ClassCastException.
 */
package app.nav.graph

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import app.compose.ScreenContent
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.audio2.NowPlayingItem
import app.audio2.NowPlayingsUiState
import app.consent.ui.showLanding
import landing.ConsoleUiState
import logging.AppLogger
import app.console.screen.ConsoleScreens
import com.ui.unifi.play.NavigationCallback
import com.ui.unifi.play.navigation.Screen
import com.ui.unifi.play.viewmodel.ConsoleSharedViewModel
import com.ui.unifi.play.viewmodel.MainActivityViewModel
import com.ui.unifi.play.viewmodel.landing.LandingNameSpaceViewModel
import com.ui.unifi.play.viewmodel.landing.SelectConsoleViewModel

/**
 * For variant 0, ctx is the ConsoleSharedViewModel, vm the NavigationCallback and nav a Context.
 * For variant 1, ctx is the ConsoleSharedViewModel, vm the NavHostController and nav the
 * MainActivityViewModel.
 */
class ComposableRoute(
    val ctx: Any?,
    val vm: Any?,
    val nav: Any?,
    val variant: Int
) : ScreenContent {

    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Variants 0 and 1 are destinations; the pager page is [page].
        when (variant) {
            0 -> {
                // Only logs the click and performs no navigation itself.
                val selectAction = { AppLogger.log("SelectConsoleScreen: onNavigationClick") }
                val contextAction = ExternalLinkAction(nav as Context, 0)
                val sharedViewModel = ctx as ConsoleSharedViewModel
                // Switches to the chosen console and passes an empty string when its name is null;
                // for example, a ConsoleUiState with id "c1" and no name calls switchConsole("c1",
                // "").
                val consoleAction = { it: Any? -> val console = it as ConsoleUiState; sharedViewModel.switchConsole(console.id, console.name.orEmpty()) }
                // Hilt view model lookup for the current store owner
                // Without a ViewModelStoreOwner in composition there is nowhere to scope the view
                // model, so the lookup throws.
                val owner = LocalViewModelStoreOwner.current
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val factory = HiltViewModelFactory(LocalContext.current, entry)
                // An owner that exposes default creation extras has them passed on to the factory;
                // any other owner gets CreationExtras.Empty.
                val extras = if (owner is HasDefaultViewModelProviderFactory) {
                    owner.defaultViewModelCreationExtras
                } else {
                    CreationExtras.Empty
                }
                // With a null key the view model is cached per class in the owner's store, so
                // recomposition returns the same instance.
                val model = viewModel(
                    SelectConsoleViewModel::class.java, owner, null, factory, extras
                )
                ConsoleScreens.SelectConsoleScreen(
                    sharedViewModel,
                    vm as NavigationCallback,
                    selectAction,
                    contextAction,
                    consoleAction,
                    model,
                )
            }
            1 -> {
                // Hilt view model lookup for the current store owner
                val owner = LocalViewModelStoreOwner.current
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val factory = HiltViewModelFactory(LocalContext.current, entry)
                val extras = if (owner is HasDefaultViewModelProviderFactory) {
                    owner.defaultViewModelCreationExtras
                } else {
                    CreationExtras.Empty
                }
                val model = viewModel(
                    LandingNameSpaceViewModel::class.java, owner, null, factory, extras
                )
                val navController = vm as NavHostController
                // A missing previous entry or route becomes an empty string. The case-insensitive
                // match then tells the landing screen whether the user came from the choose-space
                // screen; for example, a back stack ending in LandingChooseSpace and then this
                // entry gives true.
                val previousRoute = navController.previousBackStackEntry?.destination?.route.orEmpty()
                val fromChooseSpace = Screen.LandingChooseSpace.route.equals(previousRoute, ignoreCase = true)
                val navigateAction = NavigationAction(navController, 20)
                // Variant 0 of ConsoleCallbacks switches the main view model's space and then
                // emits the home navigation event when the landing screen reports a selection.
                val callbacks = ConsoleCallbacks(nav as MainActivityViewModel, 0)
                showLanding(
                    ctx as ConsoleSharedViewModel,
                    model,
                    fromChooseSpace,
                    navigateAction,
                    callbacks,
                )
            }
        }
    }

    /**
     * The pager page of the now-playing list; the index must lie within items, or the lookup
     * throws IndexOutOfBoundsException.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun page(scope: PagerScope, index: Int) {
                // ctx must be the now-playing state, and vm and nav the item's one- and
                // two-argument callbacks; the plain Modifier companion adds no layout modifiers.
                NowPlayingItem(
                    androidx.compose.ui.Modifier,
                    (ctx as NowPlayingsUiState).items[index],
                    vm as (Any?) -> Unit,
                    nav as (Any?, Any?) -> Any?,
                )
    }
}
