/*
 * Cookie auth token; the type defaults to UBIC.
 */
package com.ui.unifi.play.model.repository.sso.data

class UiCookieAuthData(
    override val type: UiAuthType = UiAuthType.UBIC,
    override val token: String = "",
    override val expiresAt: Long,
) : UiAuthData()
