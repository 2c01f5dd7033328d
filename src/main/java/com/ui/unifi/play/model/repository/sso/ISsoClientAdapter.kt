/*
 * Wraps the SSO client. Fetching the user and signing out suspend and return a Result, while the
 * credential, sign-in and cached-user calls are synchronous.
 */
package com.ui.unifi.play.model.repository.sso

import com.ui.unifi.core.sso.models.SsoUser

interface ISsoClientAdapter {
    suspend fun getUser(): Result<SsoUser>
    suspend fun signOut(): Result<Boolean>
    fun checkCredentials(): Boolean
    fun hasSignIn(): Boolean
    fun getCachedUser(): SsoUser?
    fun updateSsoUser(ssoUser: SsoUser)
}
