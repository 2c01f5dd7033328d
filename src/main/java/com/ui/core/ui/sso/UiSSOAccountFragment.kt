/*
 * Hosts the sign-in flow as Compose screens inside one fragment. One SsoViewModel, built from the
 * launch arguments, carries the session, and each screen's view model reports to it or to the nav
 * controller. Routes start at register or login depending on the entry point. The MFA routes share
 * the view model of the "mfa" entry, and register and verification share one register view model.
 * Each sign-in result the session view model emits becomes the activity result, and the activity
 * finishes.
 */
package com.ui.core.ui.sso

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.account.UiAccountApiManager
import app.auth.login.AuthAction
import app.auth.login.LaunchMFAAuth
import app.auth.login.LoginViewModel
import app.auth.login.UiLoginLayout
import app.sso.AuthMode
import app.sso.AuthResponse
import app.sso.MfaEventHandler
import app.sso.SsoViewModel
import app.sso.SsoViewModelFactory
import app.sso.ThemeMode
import com.ui.core.ui.theme.UiTheme
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import register.RegisterViewModelImpl
import register.UiRegisterLayout
import register.VerificationScreen
import androidx.compose.runtime.remember
import app.sso.NavigateToRegister
import app.task.AccessLostController
import app.task.LostAccountAccessLayout
import mfa.ButtonBlock
import app.flow3.ResetPasswordLayout
import app.flow3.ResetPasswordViewModelImpl
import access.MfaPushLayout
import access.MfaPushViewModel
import androidx.lifecycle.createSavedStateHandle
import app.device3.HapticPlayer
import com.ui.unifi.core.sso.models.TwoFaAuthenticator
import mfa.MfaCodeLayout
import mfa.MfaMethodPicker
import mfa.MfaViewModel
import kotlinx.serialization.json.Json

/**
 * The sign-in screens (login, MFA, register, reset password) over one [SsoViewModel] session.
 * The first sign-in result finishes the activity with RESULT_OK and the result as JSON in
 * `auth_response`.
 */
class UiSSOAccountFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            setContent {
                // viewModel keeps one SsoViewModel per store owner across recompositions, so the
                // factory with the account manager, this fragment and the arguments runs only when
                // none exists yet.
                val sessionVm: SsoViewModel = viewModel(
                    factory = SsoViewModelFactory(UiAccountApiManager(requireContext()), this@UiSSOAccountFragment, arguments)
                )
                // Keyed on the session view model, so the collector starts once per instance; each
                // emitted result goes to finishWith, which ends the activity.
                LaunchedEffect(sessionVm) { sessionVm.resultFlow.collect { finishWith(it) } }
                // The theme argument forces light or dark; with no arguments, no theme or any
                // other value, the system setting decides.
                val dark = when (arguments?.getParcelable<Parcelable>("theme") as ThemeMode?) {
                    ThemeMode.LIGHT -> false
                    ThemeMode.DARK -> true
                    else -> isSystemInDarkTheme()
                }
                UiTheme(dark) { SsoNavHost(sessionVm, rememberNavController()) }
            }
        }

    @Composable
    private fun SsoNavHost(sessionVm: SsoViewModel, navController: NavHostController) {
        // Only an entry_point equal to AuthMode.REGISTER opens on register; anything else,
        // including no arguments at all, opens on login.
        val start = if (arguments?.getParcelable<Parcelable>("entry_point") == AuthMode.REGISTER) "register" else "login"
        NavHost(navController, start) {
            composable("login") {
                val loginVm: LoginViewModel = viewModel { LoginViewModel(sessionVm) }
                LaunchedEffect(loginVm) {
                    loginVm.navigationEvents().collect { action ->
                        when (action) {
                            is LaunchMFAAuth -> MfaEventHandler(sessionVm, navController)(action)
                            AuthAction.OpenRegister -> navController.navigate("register")
                            AuthAction.OpenResetPassword -> navController.navigate("password")
                            // Finishing here sets no result, so the caller gets the activity's
                            // default cancelled result.
                            AuthAction.Close -> requireActivity().finish()
                        }
                    }
                }
                UiLoginLayout(
                    viewModel = loginVm,
                    showToolbar = arguments?.getBoolean("hasToolbarClose") ?: false,
                    finishSsoText = arguments?.getString("login_extra_button_label"),
                    onFinishCloudAccess = { requireActivity().finish() },
                    modal = true,
                )
            }
            composable("register") {
                // Uses the register entry's own store, so this view model lives while register
                // stays on the back stack.
                val registerVm = registerViewModel(sessionVm, navController)
                UiRegisterLayout(registerVm, showBackToolbar = true, extraButtonText = null, onExtraButtonClick = {}, isModal = false)
            }
            composable("verification") {
                // Passes the register entry as owner so verification reuses the register screen's
                // view model; getBackStackEntry throws if register is not on the back stack.
                VerificationScreen(registerViewModel(sessionVm, navController, navController.getBackStackEntry("register")))
            }
            composable("password") {
                val resetVm: ResetPasswordViewModelImpl = viewModel { ResetPasswordViewModelImpl(sessionVm) { navController.popBackStack() } }
                ResetPasswordLayout(resetVm)
            }
            composable("mfa") {
                // Scoped to the mfa entry; the lost-access, push and method-picker routes fetch
                // this same instance through getBackStackEntry("mfa"), so a method picked there is
                // seen here.
                val mfaVm: MfaViewModel = viewModel()
                // The current method picks the layout: Push shows the push prompt, any other
                // method shows code entry.
                if (mfaVm.method(sessionVm) is TwoFaAuthenticator.Push) {
                    MfaPushRoute(sessionVm, mfaVm, navController)
                } else {
                    MfaCodeLayout(mfaVm, sessionVm, onBack = { navController.popBackStack() }, onOtherMethod = { navController.navigate("mfa_methods") })
                }
            }
            composable("mfa_lost_access") {
                val mfaVm: MfaViewModel = viewModel(navController.getBackStackEntry("mfa"))
                val controller = remember(mfaVm) { AccessLostController(mfaVm, NavigateToRegister(navController)) }
                // A ButtonBlock event from the MFA view model closes this screen; other events are
                // ignored here.
                LaunchedEffect(mfaVm) { mfaVm.events.flow.collect { if (it == ButtonBlock) navController.popBackStack() } }
                LostAccountAccessLayout(controller)
            }
            composable("mfa_push") {
                MfaPushRoute(sessionVm, viewModel(navController.getBackStackEntry("mfa")), navController)
            }
            composable("mfa_methods") {
                val mfaVm: MfaViewModel = viewModel(navController.getBackStackEntry("mfa"))
                // Any pick pops the picker, landing back on mfa, which reads the method again; a
                // Push pick then opens mfa_push on top.
                MfaMethodPicker(
                    mfaVm, sessionVm,
                    onBack = { navController.popBackStack() },
                    onPicked = { picked ->
                        navController.popBackStack()
                        if (picked is TwoFaAuthenticator.Push) navController.navigate("mfa_push")
                    },
                    onLostAccess = { navController.navigate("mfa_lost_access") },
                )
            }
        }
    }

    /**
     * Builds or finds the RegisterViewModelImpl in owner, by default the current entry's store;
     * its callback maps target names to routes.
     */
    @Composable
    private fun registerViewModel(
        sessionVm: SsoViewModel,
        navController: NavHostController,
        owner: ViewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current),
    ): RegisterViewModelImpl = viewModel(owner) {
        // For "login": when the flow started at register, login is not on the back stack,
        // popBackStack returns false and login is pushed. Any other target pops once, and with
        // nothing left to pop the activity finishes.
        RegisterViewModelImpl(sessionVm) { target ->
            when (target) {
                "verification" -> navController.navigate("verification")
                "login" -> if (!navController.popBackStack("login", false)) navController.navigate("login")
                else -> if (!navController.popBackStack()) requireActivity().finish()
            }
        }
    }

    /**
     * Shared by the mfa and mfa_push routes; the push view model lives in whichever entry is
     * current and gets a saved-state handle from the creation extras plus the session from
     * requireSession.
     */
    @Composable
    private fun MfaPushRoute(sessionVm: SsoViewModel, mfaVm: MfaViewModel, navController: NavHostController) {
        val pushVm: MfaPushViewModel = viewModel {
            MfaPushViewModel(createSavedStateHandle(), sessionVm.requireSession(), mfaVm, HapticPlayer(requireContext(), 0))
        }
        MfaPushLayout(pushVm, onBack = { navController.popBackStack() }, onOtherMethod = { navController.navigate("mfa_methods") })
    }

    private fun finishWith(result: AuthResponse) {
        // Returns without effect when the fragment is no longer attached to an activity.
        val activity = activity ?: return
        activity.setResult(Activity.RESULT_OK, Intent().putExtra("auth_response", Json.encodeToString(AuthResponse.serializer(), result)))
        activity.finish()
    }
}
