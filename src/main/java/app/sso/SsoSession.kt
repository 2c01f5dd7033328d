/*
 * Holds everything one SSO sign-in needs: the client, its storage, the account api manager,
 * optional MFA and PKCE parameters, and the view model that receives the finished result.
 */
package app.sso

import app.account.UiAccountApiManager as AccountConnectionHelper
import com.ui.unifi.core.sso.SsoClientImpl
import com.ui.unifi.core.storage.UcoreStorageImpl

data class SsoSession(
    val ssoClient: SsoClientImpl,
    val ssoStorage: UcoreStorageImpl,
    val uiAccountApiManager: AccountConnectionHelper,
    val mfaParams: MfaParams?,
    val pkceParams: PkceParams?,
    internal val finishDelegate: SsoViewModel
) {
    /**
     * Prints the name SSOActivitySession and every field, including the finishDelegate view
     * model's own toString.
     */
    override fun toString(): String =
        "SSOActivitySession(ssoClient=$ssoClient, ssoStorage=$ssoStorage, uiAccountApiManager=$uiAccountApiManager, " +
            "mfaParams=$mfaParams, pkceParams=$pkceParams, finishDelegate=$finishDelegate)"
}
