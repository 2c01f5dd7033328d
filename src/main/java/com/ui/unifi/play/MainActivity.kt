/*
 * Runs the launcher activity: it holds injected services, lazily built view models and two result
 * launchers, then shows the Compose nav graph. In onCreate, super.onCreate must run first so the
 * lateinit fields are set before networkManager is used. After that it registers the main view
 * model as a lifecycle observer, adds itself to the sign-in view model's pending events and starts
 * two collectors. The navController field is set only while the content composes, so onNewIntent
 * and handleNavigation rely on composition having happened. onDestroy removes the pending entry
 * that onCreate added.
 */
package com.ui.unifi.play

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.rememberNavController
import app.main.MainContent
import app.nav.graph.AppLocals
import app.player.ui.AlarmDialogController
import app.ui.screens.PlayerStateHolder
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavHostController
import app.overlay.OverlayEventBus
import app.remote.EncryptedStorage
import com.ui.unifi.play.navigation.Screen
import com.ui.unifi.play.navigation.getRoutingPath
import com.ui.unifi.play.utility.NetworkManager
import com.ui.unifi.play.viewmodel.AutoLinkConsoleViewModel
import com.ui.unifi.play.viewmodel.ConsoleSharedViewModel
import com.ui.unifi.play.viewmodel.MainActivityViewModel
import com.ui.unifi.play.viewmodel.SsoSharedViewModel
import com.ui.unifi.play.viewmodel.landing.SearchingDeviceViewModel
import kotlinx.coroutines.launch
import logging.AppLogger

/**
 * The launcher activity. Its fields are injected by ContextAvailableListener kind 0 during
 * super.onCreate. Its view models come from the Hilt factory of [Hilt_MainActivity] when first
 * read. Its content is the nav graph (app.main.MainContent), opened on the home screen.
 */
class MainActivity : Hilt_MainActivity() {
    /**
     * These stay unset until super.onCreate injects them; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var networkManager: NetworkManager
    lateinit var encryptedStorage: EncryptedStorage
    lateinit var overlayEventBus: OverlayEventBus

    /**
     * These aliases return the same injected instances, and systemSettings and networkHelper both
     * return networkManager.
     */
    val playStorage: EncryptedStorage get() = encryptedStorage
    val uiEventBus: OverlayEventBus get() = overlayEventBus
    val systemSettings: NetworkManager get() = networkManager
    val networkHelper: NetworkManager get() = networkManager

    /**
     * This is assigned inside setContent on each composition, so reading it before the first
     * composition throws.
     */
    lateinit var navController: NavHostController

    /**
     * The view model is created on the first read of this property, which happens at
     * lifecycle.addObserver in onCreate; viewModel and mainActivityViewModel() return that same
     * instance.
     */
    val mainActivityViewModel: MainActivityViewModel by ViewModelLazy(
        MainActivityViewModel::class,
        { ViewModelStoreOrExtrasGetter(this, 0)() as ViewModelStore },
        ViewModelFactoryGetterA(this),
        { ViewModelStoreOrExtrasGetter(this, 1)() as CreationExtras }
    )
    val viewModel: MainActivityViewModel get() = mainActivityViewModel
    fun mainActivityViewModel(): MainActivityViewModel = mainActivityViewModel

    val ssoSharedViewModel: SsoSharedViewModel by ViewModelLazy(
        SsoSharedViewModel::class,
        { ViewModelStoreOrExtrasGetter(this, 2)() as ViewModelStore },
        ViewModelFactoryGetterB(this),
        { ViewModelStoreOrExtrasGetter(this, 3)() as CreationExtras }
    )

    /**
     * This keeps the Lazy itself rather than only delegating to it, so code can call
     * isInitialized() without creating the console view model; consoleSharedViewModel reads
     * through it.
     */
    val consoleViewModelFlow = ViewModelLazy(
        ConsoleSharedViewModel::class,
        { ViewModelStoreOrExtrasGetter(this, 4)() as ViewModelStore },
        ViewModelFactoryGetterC(this),
        { ViewModelStoreOrExtrasGetter(this, 5)() as CreationExtras }
    )
    val consoleSharedViewModel: ConsoleSharedViewModel by consoleViewModelFlow

    val autoLinkConsoleViewModel: AutoLinkConsoleViewModel by ViewModelLazy(
        AutoLinkConsoleViewModel::class,
        { ViewModelStoreOrExtrasGetter(this, 8)() as ViewModelStore },
        ViewModelFactoryGetterE(this),
        { ViewModelStoreOrExtrasGetter(this, 9)() as CreationExtras }
    )

    val searchingDeviceViewModel: SearchingDeviceViewModel by ViewModelLazy(
        SearchingDeviceViewModel::class,
        { ViewModelStoreOrExtrasGetter(this, 6)() as ViewModelStore },
        ViewModelFactoryGetterD(this),
        { ViewModelStoreOrExtrasGetter(this, 7)() as CreationExtras }
    )

    /**
     * These launchers are registered in field initializers, so registration happens while the
     * activity is being constructed, before it reaches STARTED, which the Activity Result API
     * requires; searchLauncher is the same launcher.
     */
    val locationRequestLauncher: ActivityResultLauncher<IntentSenderRequest> = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult(), MainActivityResultCallback(this, 0)
    )
    val searchLauncher: ActivityResultLauncher<IntentSenderRequest> get() = locationRequestLauncher
    val signInLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), MainActivityResultCallback(this, 1)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        // This call injects the lateinit fields, so the next line would throw if it ran first.
        super.onCreate(savedInstanceState)
        networkManager.initialize(this)
        // Reading the property creates the view model here, and from then on it receives this
        // activity's lifecycle callbacks.
        lifecycle.addObserver(mainActivityViewModel)
        // resetSso casts each pending entry back to MainActivity.
        ssoSharedViewModel.pendingEvents.add(this)
        // repeatOnLifecycle cancels both collectors when the activity drops below STARTED and
        // launches fresh ones each time it starts again.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { AuthStateCollector(this@MainActivity).run() }
                launch { WifiSsidCollector(this@MainActivity).run() }
            }
        }
        // ScreenContentLambda kind 10's body: the content reads the nav controller, dialog host and
        // overlay host from these locals.
        setContent {
            val context = LocalContext.current
            // rememberNavController returns the same controller across recompositions, so the
            // field below keeps pointing at the live controller.
            val navController = rememberNavController()
            val dialogHostState = remember { AlarmDialogController() }
            val overlayHostState = remember { PlayerStateHolder() }
            this@MainActivity.navController = navController
            CompositionLocalProvider(
                AppLocals.LocalNavController provides navController,
                AppLocals.LocalAlarmDialogController provides dialogHostState,
                AppLocals.LocalOverlayHostState provides overlayHostState,
            ) {
                MainContent(overlayHostState, this@MainActivity, context, navController)
            }
        }
    }

    // A deep link to the running activity (Soundtrack's coreios://<code>) goes on top of the back
    // stack: the callback route shares the view model of the page below it, which holds the chosen
    // speaker (NavController.handleDeepLink would clear the stack first).
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // An intent without data is ignored; a URI that no destination matches makes navigate
        // throw IllegalArgumentException.
        intent.data?.let { navController.navigate(it) }
    }

    override fun onDestroy() {
        // This is removed before super.onDestroy, so the shared view model no longer lists a
        // destroyed activity.
        ssoSharedViewModel.pendingEvents.remove(this)
        super.onDestroy()
    }

    companion object {
        /**
         * Opens the home screen of console [route]; [argument] is its name.
         */
        @JvmStatic
        fun handleNavigation(
            activity: MainActivity,
            navController: NavHostController,
            route: String?,
            argument: String?
        ) {
            AppLogger.log("navigateToHome: consoleId=$route, consoleName=$argument")
            // A null console id is logged and then ignored.
            if (route == null) return
            // Popping inclusively up to the graph's own id clears the whole back stack, so a stack
            // of landing, search and another console becomes just this Home route, and pressing
            // back leaves the app.
            navController.navigate(Screen.Home(route).getRoutingPath()) {
                popUpTo(navController.graph.id) { inclusive = true }
            }
        }
    }
}
