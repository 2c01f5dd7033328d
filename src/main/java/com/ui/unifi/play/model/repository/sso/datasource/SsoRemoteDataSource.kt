/*
 * Implements ISsoRemoteDataSource by forwarding each call to an SsoClientAdapter; signOut alone
 * reshapes the result, mapping any success value to Unit while a failure passes through unchanged.
 */
package com.ui.unifi.play.model.repository.sso.datasource

import com.ui.unifi.core.sso.models.SsoUser
import com.ui.unifi.play.model.repository.sso.ISsoClientAdapter
import com.ui.unifi.play.model.repository.sso.SsoClientAdapter

class SsoRemoteDataSource : ISsoRemoteDataSource {
    /**
     * Constructed here rather than passed in, so every SsoRemoteDataSource owns a separate adapter
     * instance.
     */
    private val ssoClientAdapter: ISsoClientAdapter = SsoClientAdapter()

    override fun getCachedUser(): SsoUser? = ssoClientAdapter.getCachedUser()

    override suspend fun getUser(): Result<SsoUser> = ssoClientAdapter.getUser()

    override suspend fun signOut(): Result<Unit> = ssoClientAdapter.signOut().map { }

    override fun checkCredentials(): Boolean = ssoClientAdapter.checkCredentials()

    override fun hasSignIn(): Boolean = ssoClientAdapter.hasSignIn()

    override fun updateSsoUser(ssoUser: SsoUser) = ssoClientAdapter.updateSsoUser(ssoUser)
}
