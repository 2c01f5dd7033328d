/*
 * Builds the SSO session from saved state during construction and forwards each auth result to the
 * account api. init reads MFA and PKCE parameters, seeds storage with the MFA cookie, PKCE
 * verifier and device identifiers, creates the SSO client and stores the session. It then
 * subscribes to resultFlow so each AuthResponse posted through finish or postResult runs an
 * AuthResponseCollector against the first account api emitted.
 */
package app.sso

import androidx.lifecycle.SavedStateHandle
import app.account.UiAccountApiManager as AccountConnectionHelper
import app.viewmodel.BaseViewModel
import com.ui.unifi.core.sso.SsoClientImpl
import com.ui.unifi.core.sso.helper.TrustedDeviceHelperImpl
import com.ui.unifi.core.storage.UcoreStorageImpl
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.rx3.asObservable
import kotlinx.coroutines.rx3.rxCompletable

class SsoViewModel(
    val uiAccountApiManager: AccountConnectionHelper,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    companion object {
        const val MFA_PARAMS_BUNDLE_KEY = "mfa_params"

        const val PKCE_PARAMS_BUNDLE_KEY = "pkce_params"
    }

    /**
     * replay = 1 keeps the latest result, so a subscriber that arrives after an emission still
     * receives it.
     */
    private val resultChannel = MutableSharedFlow<AuthResponse>(replay = 1)

    val resultFlow = resultChannel

    // Use lateinit so we can pass ourself to the ssoSession
    internal lateinit var session: SsoSession

    /**
     * Throws IllegalStateException when session has not been assigned.
     */
    fun requireSession(): SsoSession {
        return if (::session.isInitialized) session else {
            throw IllegalStateException("session instance not available, did you call initSession()?")
        }
    }

    init {
        val mfaParams = savedStateHandle.get<MfaParams>(MFA_PARAMS_BUNDLE_KEY)

        val pkceParams = savedStateHandle.get<PkceParams>(PKCE_PARAMS_BUNDLE_KEY)

        // lazy reads deviceIdentifiers at most once and reuses it for the storage fields and the
        // trusted-device helper.
        val deviceIdentifiers = lazy { uiAccountApiManager.deviceIdentifiers }
        if (!::session.isInitialized) {
            val ssoStorage = UcoreStorageImpl(SavedStateStorage(savedStateHandle))
            // The MFA cookie is stored only when the saved params carry a non-null token.
            if (mfaParams?.mfaToken != null) {
                ssoStorage.setTwoFaAuthCookie(mfaParams.mfaToken)
            }
            // The verifier is stored only for method S256; any other method, or no PKCE params,
            // leaves it unset, and the trusted-device helper then receives false.
            if (pkceParams?.method == "S256") {
                ssoStorage.setPkceCodeVerifier(pkceParams.verifier)
            }
            // When the identifiers are null, device name, model and id are left unset in storage.
            deviceIdentifiers.value?.let {
                ssoStorage.setDeviceName(it.deviceName)
                ssoStorage.setDeviceModel(it.deviceModel)
                ssoStorage.setDeviceId(it.deviceId)
            }

            val ssoClient = SsoClientImpl(
                ssoConfig,
                ssoStorage,
                null,
                "not_set",
                "not_set",
                trustedDeviceHelper = TrustedDeviceHelperImpl(
                    ssoStorage,
                    pkceParams?.let { it.method == "S256" } ?: false,
                    deviceIdentifiers.value?.deviceName
                )
            )

            session = SsoSession(
                ssoClient,
                ssoStorage,
                uiAccountApiManager,
                mfaParams,
                pkceParams,
                this
            )
        }

        // Pass auth responses to account api, once we receive a result from sso flow.
        val subscription = resultFlow.asObservable()
            .flatMapCompletable { result ->
                val collector = AuthResponseCollector(result, this)
                // Waits for the first account api from the flow, then runs the collector.
                // onErrorComplete turns any failure, such as InvalidData, into completion, so one
                // bad result does not end the subscription for later results.
                rxCompletable { collector(uiAccountApiManager.accountApiFlow.first()) }
                    .onErrorComplete()
            }
            .subscribe({}, {})
        // Kept in disposables together with the view model's other subscriptions.
        disposables.add(subscription)
    }

    /** A sign-in step finished the flow: hand [result] back. */
    internal fun finish(result: AuthResponse) = postResult(result)

    /**
     * finish routes here; results reach the account api only through the subscription made in
     * init.
     */
    internal fun postResult(result: AuthResponse) {
        resultChannel.tryEmit(result)
    }

}
