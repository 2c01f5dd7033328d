/*
 * Builds view models for the Android saved-state ViewModel machinery, choosing what to build by an
 * integer type fixed at construction. The config constructor fixes type 2 and stores an SsoConfig;
 * the other stores an Application with a caller-given type. create checks the requested class
 * against that type, then returns a ResetPasswordViewModelImpl, a RegisterViewModelImpl or
 * SsoEmailViewModelImpl, or a LoginViewModel that also receives the SavedStateHandle.
 */
package app.flow3

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.auth.login.BaseLoginViewModel
import app.auth.login.LoginViewModel
import app.config.SsoConfig
import app.sso.SsoManager
import app.sso.SsoViewModel
import app.startup.AppStartup
import app.sso2.SsoEmailViewModel
import app.sso2.SsoEmailViewModelImpl
import register.RegisterViewModel
import register.RegisterViewModelImpl

internal class ResetPasswordViewModelFactory : AbstractSavedStateViewModelFactory {

    private val type: Int
    private val ssoManager: SsoManager

    // Application for types 0 and 1, SsoConfig for type 2
    private val dependency: Any

    constructor(
        ssoManager: SsoManager,
        config: SsoConfig,
        owner: SavedStateRegistryOwner,
        defaultArgs: Bundle?,
    ) : super(owner, defaultArgs) {
        type = 2
        this.ssoManager = ssoManager
        dependency = config
    }

    /**
     * Any type other than 0 or 1 goes to create's else branch, which casts dependency to
     * SsoConfig; with the Application stored here that cast throws ClassCastException.
     */
    constructor(
        context: Application,
        ssoManager: SsoManager,
        owner: SavedStateRegistryOwner,
        defaultArgs: Bundle?,
        type: Int,
    ) : super(owner, defaultArgs) {
        this.type = type
        dependency = context
        this.ssoManager = ssoManager
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle,
    ): T {
        when (type) {
            0 -> {
                // isAssignableFrom passes when the requested class is ResetPasswordViewModel or
                // one of its supertypes, so asking for ResetPasswordViewModelImpl itself is
                // rejected.
                if (!modelClass.isAssignableFrom(ResetPasswordViewModel::class.java)) {
                    throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
                }
                val appStartup = AppStartup(dependency as Application)
                // The cast to T is unchecked because of erasure, so a mismatch would show up only
                // where the caller uses the result.
                return ResetPasswordViewModelImpl(ssoManager, appStartup) as T
            }
            1 -> {
                // The register check runs first, so a class assignable from both RegisterViewModel
                // and SsoEmailViewModel gets the register view model.
                val isRegister = modelClass.isAssignableFrom(RegisterViewModel::class.java)
                val context = dependency as Application
                val viewModel: SsoViewModel
                if (isRegister) {
                    val appStartup = AppStartup(context)
                    viewModel = RegisterViewModelImpl(ssoManager, appStartup)
                } else {
                    if (!modelClass.isAssignableFrom(SsoEmailViewModel::class.java)) {
                        throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
                    }
                    val appStartup = AppStartup(context)
                    viewModel = SsoEmailViewModelImpl(ssoManager, appStartup)
                }
                return viewModel as T
            }
            else -> {
                if (!modelClass.isAssignableFrom(BaseLoginViewModel::class.java)) {
                    throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
                }
                return LoginViewModel(ssoManager, handle, dependency as SsoConfig) as T
            }
        }
    }
}
