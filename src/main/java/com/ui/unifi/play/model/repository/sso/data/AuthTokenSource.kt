/*
 * Names the two places an auth token can come from.
 */
package com.ui.unifi.play.model.repository.sso.data

enum class AuthTokenSource {
    AccountManager,
    Ucore
}
