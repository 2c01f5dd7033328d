package app.sso

import com.ui.unifi.core.sso.SsoConfig

/** The sign-in service the SSO screens talk to. */
object SsoConfigHolder {
    val config: SsoConfig get() = SsoConfig.fromSettings()

    /** The same configuration, read where the SSO client is set up. */
    val ssoClient: SsoConfig get() = config

    /** How often a pending push approval is polled. */
    var pollIntervalMillis = 2_000L
}

internal val ssoConfig: SsoConfig get() = SsoConfigHolder.config
