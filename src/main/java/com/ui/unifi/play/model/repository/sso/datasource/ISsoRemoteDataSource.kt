/*
 * Declares remote sign-in operations: the cached-user lookup and the Boolean checks return at
 * once, while getUser and signOut suspend and report failure through Result.
 */
package com.ui.unifi.play.model.repository.sso.datasource

import com.ui.unifi.core.sso.models.SsoUser

interface ISsoRemoteDataSource {
    fun getCachedUser(): SsoUser?

    suspend fun getUser(): Result<SsoUser>

    suspend fun signOut(): Result<Unit>

    fun checkCredentials(): Boolean

    fun hasSignIn(): Boolean

    fun updateSsoUser(ssoUser: SsoUser)
}
