/*
 * Serves as the login extra button action and always throws an Error naming UiSSOAccountFragment,
 * so it never returns.
 */
package app.sso

import com.ui.core.ui.sso.UiSSOAccountFragment

private class UnsupportedLoginExtraAction(
    private val fragment: UiSSOAccountFragment
) : () -> Nothing {
    override fun invoke(): Nothing {
        SsoConfigHolder.config
        throw Error("Not supported opening of login extra button, use UiSSOAccountFragment")
    }
}
