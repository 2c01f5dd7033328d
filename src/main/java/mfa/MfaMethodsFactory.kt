/*
 * Builds MfaMethods from a TwoFaRequiredResponse by keeping, in response order, each authenticator
 * whose status is Active or Backup and whose kind is not Unknown. The kept authenticator whose id
 * equals the user's defaultMfa becomes primary; otherwise the first kept one does. selectedMethod
 * is left null, and an empty result throws InvalidMFAParams.
 */
package mfa

import com.ui.core.ui.sso.UiSSO
import com.ui.unifi.core.sso.models.TwoFaAuthenticator
import com.ui.unifi.core.sso.models.TwoFaRequiredResponse

internal object MfaMethodsFactory {
    fun buildMfaMethods(mfa: TwoFaRequiredResponse): MfaMethods {
        val authenticators = mutableSetOf<TwoFaAuthenticator>()
        var primaryMethod: TwoFaAuthenticator? = null

        mfa.authenticators.forEach { authenticator ->
            val methodTypeSsoModel: TwoFaAuthenticator? = when (authenticator.status) {
                TwoFaAuthenticator.Status.Active, TwoFaAuthenticator.Status.Backup -> when (authenticator) {
                    is TwoFaAuthenticator.Sms,
                    is TwoFaAuthenticator.Email,
                    is TwoFaAuthenticator.Push,
                    is TwoFaAuthenticator.Totp,
                    is TwoFaAuthenticator.Backup,
                    -> authenticator
                    is TwoFaAuthenticator.Unknown -> null
                }
                TwoFaAuthenticator.Status.Unknown -> null
            }
            methodTypeSsoModel?.let {
                authenticators.add(it)
                // If several kept authenticators match the default id, the last one seen wins,
                // because each match overwrites primaryMethod.
                if (mfa.user.defaultMfa == it.id) {
                    primaryMethod = it
                }
            }
        }

        // Without a user default, fall back to the first available method.
        if (primaryMethod == null) {
            primaryMethod = authenticators.firstOrNull()
        }

        // Example: if a response has two authenticators, both with Status.Unknown, nothing is
        // kept, primaryMethod stays null, and this throws.
        if (authenticators.isEmpty()) {
            throw UiSSO.Error.InvalidMFAParams("no primary MFA method available")
        }

        val primary = primaryMethod ?: throw UiSSO.Error.InvalidMFAParams("no primary MFA method available")

        return MfaMethods(primaryMethod = primary, methods = authenticators)
    }
}
