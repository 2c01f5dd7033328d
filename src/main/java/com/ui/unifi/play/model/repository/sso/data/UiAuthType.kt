/*
 * Each constant carries a lowercase string id.
 */
package com.ui.unifi.play.model.repository.sso.data

enum class UiAuthType(val id: String) {
    UBIC("ubic"),
    UBIC_PKCE("ubic_pkce")
}
