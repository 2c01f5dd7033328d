package com.ui.unifi.core.sso

/**
 * Where the sign-in service lives. The `ui.sso.url` setting points it at another server (the
 * stand-in on this machine's loopback in tests).
 */
data class SsoConfig(val baseUrl: String) {
    companion object {
        fun fromSettings(): SsoConfig = SsoConfig(System.getProperty("ui.sso.url") ?: "http://127.0.0.1:8790/api/sso/v1/")
    }
}
