/*
 * Reacts to values from the activity's flows, one instance per flow, where the kind fixed at
 * construction picks both the cast and the reaction. Kind 0 takes an AuthState and starts user
 * loading or console work while clearing the loading flag; kind 1 takes a Boolean and opens the
 * login screen on true; any other kind takes an SSID string and reports a Wi-Fi change. A value of
 * the wrong type for its kind fails the cast with ClassCastException.
 */
package com.ui.unifi.play

import androidx.lifecycle.viewModelScope
import app.auth.AuthState
import app.console.tasks.ConsoleCacheClearTask
import app.console.tasks.ConsoleFetchTask
import app.console.tasks.EmitEmptyState
import app.console.tasks.SsoUserLoader
import logging.AppLogger
import app.sso.SsoLauncher
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class MainActivityFlowCollector(
   private val activity: MainActivity,
   private val kind: Int,
) : FlowCollector<Any?> {
   override suspend fun emit(value: Any?) {
      // AuthStateCollector passes 0 and WifiSsidCollector passes 1; any other number falls to the
      // SSID branch.
      when (kind) {
         0 -> {
            activity.let { currentMainActivity ->
               val state: AuthState = value as AuthState
               // Idle makes no change, and a state outside the four listed ones throws
               // NoWhenBranchMatchedException.
               if (state == AuthState.Idle) {
                  // nothing
               } else if (state == AuthState.SignIn) {
                  // SignInState
                  AppLogger.log("authState: SignInState ")
                  with(currentMainActivity) {

                     // The loader runs in ssoSharedViewModel's own scope, so the loading flag
                     // below is cleared without waiting for it to finish.
                     ssoSharedViewModel.let { vm ->
                        vm.viewModelScope.launch { SsoUserLoader(vm)() }
                     }

                     mainActivityViewModel.setLoading(false)
                  }
               } else if (state == AuthState.SelectConsole) {
                  // SelectConsoleState
                  AppLogger.log("authState: SelectConsoleState ")
                  with(currentMainActivity) {
                     mainActivityViewModel.setLoading(false)
                     // The cache clear is launched before the fetch, each through its own
                     // launchInScope call.
                     autoLinkConsoleViewModel.let { viewModel ->
                        viewModel.launchInScope { ConsoleCacheClearTask(viewModel).run() }
                        viewModel.launchInScope { ConsoleFetchTask(viewModel).run() }
                     }
                  }
               } else if (state == AuthState.Complete) {
                  // CompleteState
                  AppLogger.log("authState: CompleteState ")
                  with(currentMainActivity) {
                     mainActivityViewModel.setLoading(false)
                  }
               } else throw kotlin.NoWhenBranchMatchedException()
            }
         }

         1 -> {
            activity.let { currentMainActivity ->
               if (value as Boolean) {
                  // A false value is ignored; only true starts the login intent through
                  // signInLauncher.
                  currentMainActivity.signInLauncher.launch(
                     SsoLauncher.createLoginIntent(currentMainActivity)
                  )
               }
            }
         }

         else -> {
            activity.let { currentMainActivity ->
               val ssid: String = value as String

               AppLogger.log("wifiChanged: ssid= $ssid")
               with(currentMainActivity) {
                  // The change is reported first, and EmitEmptyState is launched afterwards in the
                  // same view model's scope.
                  mainActivityViewModel.onWifiChanged()

                  mainActivityViewModel.launchInScope { EmitEmptyState(mainActivityViewModel).run() }
               }
            }
         }
      }
   }
}
