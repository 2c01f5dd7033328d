/*
 * PKCE auth token plus the device and verifier fields needed to rebuild its request.
 */
package com.ui.unifi.play.model.repository.sso.data

class UiPKCEAuthData(
    override val type: UiAuthType = UiAuthType.UBIC_PKCE,
    override val token: String = "",
    override val expiresAt: Long,
    val deviceId: String = "",
    val deviceName: String = "",
    val codeVerifier: String = "",
    val method: String = "",
) : UiAuthData()
