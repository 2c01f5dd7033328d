/*
 * Declares the suspend contract for locally kept accounts and their auth tokens, addressed by UUID
 * and AuthType, plus cookie and OAuth token updates and an account API state query.
 */
package com.ui.unifi.play.model.repository.sso.datasource

import kotlinx.coroutines.flow.Flow
import app.account.model.AccountInfo as UiAccount
import com.ui.sso.api.AccountState
import app.auth.model.Auth
import app.auth.model.AuthType
import java.util.UUID

interface ISsoLocalDataSource {
    /**
     * Both suspend and Flow-returning, so the call must finish before the stream of account sets
     * can be collected.
     */
    suspend fun getAllAccount(): Flow<Set<UiAccount>>

    suspend fun createAccount(uiAccount: UiAccount)

    suspend fun updateAuth(uuid: UUID, auth: Auth)

    suspend fun deleteAccount(uuid: UUID)

    suspend fun getAuth(uuid: UUID, type: AuthType): Auth?

    suspend fun invalidateToken(uiAccount: UiAccount, type: AuthType)

    suspend fun getAccountApiState(): AccountState

    suspend fun listenAuthenticatedChange(): Flow<UUID>

    suspend fun getSessionToken(): String?

    suspend fun updateUbicCookieToUcore(id: String, token: String)

    suspend fun updateUbicCookieToAccountManager(id: String, token: String)

    suspend fun updateOauth(token: String)
}
