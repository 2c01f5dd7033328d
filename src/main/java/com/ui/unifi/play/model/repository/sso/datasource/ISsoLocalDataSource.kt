package com.ui.unifi.play.model.repository.sso.datasource

import B9.j_2
import k4.ApplicationComponent
import app.account.AccountApiState
import m4.Auth
import m4.AuthType
import java.util.UUID

/**
 * Accounts are addressed by UUID, and each can hold one Auth per AuthType, read, replaced and
 * invalidated separately.
 */
interface ISsoLocalDataSource {
    suspend fun getAllAccount(): j_2<*>

    suspend fun createAccount(uiAccount: ApplicationComponent)

    suspend fun updateAuth(uuid: UUID, auth: Auth)

    suspend fun deleteAccount(uuid: UUID)

    suspend fun getAuth(uuid: UUID, type: AuthType): Auth

    suspend fun invalidateToken(uiAccount: ApplicationComponent, type: AuthType)

    suspend fun getAccountApiState(): AccountApiState

    suspend fun listenAuthenticatedChange(): j_2<*>

    suspend fun getSessionToken(): String

    /**
     * Same arguments as the account manager variant; only the destination store differs.
     */
    suspend fun updateUbicCookieToUcore(id: String, token: String)

    suspend fun updateUbicCookieToAccountManager(id: String, token: String)

    suspend fun updateOauth(token: String)
}
