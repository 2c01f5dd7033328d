package com.ui.unifi.core.sso

import com.ui.unifi.core.base.Environment

/**
 * Where the sign-in service lives. The `ui.sso.url` setting points it at another server (the
 * stand-in on this machine's loopback in tests).
 */
data class SsoConfig(val baseUrl: String) {
    companion object {
        fun fromSettings(): SsoConfig = SsoConfig(System.getProperty("ui.sso.url") ?: (Environment.DEFAULT.ssoUrl + "api/sso/v1/"))
    }
}
