package com.ui.unifi.play

import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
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
 * read. The other view models, result launchers and content (ScreenContentLambda kind 10) join as
 * their files compile.
 */
class MainActivity : Hilt_MainActivity() {
    lateinit var networkManager: NetworkManager
    lateinit var encryptedStorage: EncryptedStorage
    lateinit var overlayEventBus: OverlayEventBus

    val playStorage: EncryptedStorage get() = encryptedStorage
    val uiEventBus: OverlayEventBus get() = overlayEventBus
    val systemSettings: NetworkManager get() = networkManager
    val networkHelper: NetworkManager get() = networkManager

    lateinit var navController: NavHostController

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

    val locationRequestLauncher: ActivityResultLauncher<IntentSenderRequest> = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult(), MainActivityResultCallback(this, 0)
    )
    val searchLauncher: ActivityResultLauncher<IntentSenderRequest> get() = locationRequestLauncher
    val signInLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), MainActivityResultCallback(this, 1)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        networkManager.initialize(this)
        lifecycle.addObserver(mainActivityViewModel)
        // resetSso casts each pending entry back to MainActivity.
        ssoSharedViewModel.pendingEvents.add(this)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { AuthStateCollector(this@MainActivity).run() }
                launch { WifiSsidCollector(this@MainActivity).run() }
            }
        }
    }

    override fun onDestroy() {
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
            if (route == null) return
            navController.navigate(Screen.Home(route).getRoutingPath()) {
                popUpTo(navController.graph.id) { inclusive = true }
            }
        }
    }
}
