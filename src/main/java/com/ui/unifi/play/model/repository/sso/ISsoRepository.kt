/*
 * Defines the SSO repository. It covers sign-in state, user lookup, sign-out, saving OAuth tokens
 * and UBIC cookies per account, listing accounts, and a flow of account UUIDs whose authentication
 * changed.
 */
package com.ui.unifi.play.model.repository.sso

import com.ui.unifi.play.model.repository.sso.data.Account
import com.ui.unifi.play.model.repository.sso.data.AccountApiState
import com.ui.unifi.play.model.repository.sso.data.AuthTokenSource
import com.ui.unifi.play.model.repository.sso.data.SsoUserData
import com.ui.unifi.play.model.repository.sso.data.UiAuthData
import com.ui.unifi.play.model.repository.sso.data.UiAuthType

import java.util.UUID

import kotlinx.coroutines.flow.Flow

interface ISsoRepository {
    /**
     * Emits the uuid of each account whose authentication changed.
     */
    suspend fun listenAuthenticatedChange(): Flow<UUID>
    suspend fun hasSignIn(): Boolean
    suspend fun getUser(refresh: Boolean = false): SsoUserData?
    fun getCachedUser(): SsoUserData?
    suspend fun signOut(clearAccountInfo: Boolean = false): Result<Unit>
    fun checkCredentials(): Boolean

    suspend fun updateOauth(token: String, authTokenSource: AuthTokenSource)
    /**
     * These two overloads store a UBIC credential for an account id. One takes a full UiAuthData
     * and the other takes only a session token. Both record the AuthTokenSource the credential
     * came from.
     */
    suspend fun updateUbicCookie(id: String, uiAuthData: UiAuthData, authTokenSource: AuthTokenSource)
    suspend fun updateUbicCookie(id: String, sessionToken: String, authTokenSource: AuthTokenSource)
    suspend fun getAuth(uuid: UUID, type: UiAuthType = UiAuthType.UBIC): UiAuthData?
    fun updateSsoUser(ssoUserData: SsoUserData)
    suspend fun getAccountApiState(): AccountApiState
    suspend fun getAccounts(): List<Account?>?
}
