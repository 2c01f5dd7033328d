package app.sso

import com.ui.unifi.core.sso.SsoConfig

/** The sign-in service the SSO screens talk to. */
object SsoConfigHolder {
    val config: SsoConfig get() = SsoConfig.fromSettings()
}

internal val ssoConfig: SsoConfig get() = SsoConfigHolder.config
