package app.auth.login

import app.sso.MfaParams
import app.sso.PkceParams

/**
 * Launches MFA authentication with the given parameters.
 */
data class LaunchMFAAuth(
    val mfaParams: MfaParams,
    val pkceParams: PkceParams?,
) : AuthAction()
