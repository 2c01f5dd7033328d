/*
 * Keeps the session cookie and an OAuth token in encrypted storage and runs account operations
 * through the account API that UiAccountApiManager emits. Every API-backed method first suspends
 * on accountApiFlow.first(). invalidateToken, deleteAccount and getAuth each send a request
 * through the API's content provider, reject a null bundle, decode its "response" JSON and check
 * the response type. parseException turns UiAccountApi.Error into ConnectRuntimeException, but
 * only for the methods it wraps; updateAuth, getAuth and updateUbicCookieToAccountManager let
 * errors reach the caller unchanged.
 */
package com.ui.unifi.play.model.repository.sso.datasource

import app.account.AccountApiClient
import com.ui.sso.api.AccountState
import com.ui.sso.api.Action
import com.ui.sso.api.ApiResponse as ApiResponse2
import com.ui.sso.api.AuthGetRequest
import com.ui.sso.api.AuthResponse
import com.ui.sso.api.DeleteAccountRequest
import com.ui.sso.api.InvalidateTokenRequest
import com.ui.sso.api.SuccessResponse
import android.content.Context
import android.net.Uri
import app.auth.model.Auth
import app.auth.model.AuthType
import app.auth.model.CookieAuthResult
import app.auth.model.PasswordAuthResult
import app.auth.model.PkceAuthRequest
import app.auth.model.PkceAuthResult
import com.ui.sso.api.UiAccountApi
import com.ui.sso.api.rethrowAsProviderError
import app.auth.model.AuthCookies as CommonHelpers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import logging.AppLogger
import app.account.model.AccountInfo as UiAccount
import app.account.UiAccountApiManager
import app.remote.EncryptedStorage
import java.util.UUID

class SsoLocalDataSource(
    context: Context,
    private val playStorage: EncryptedStorage,
) : ISsoLocalDataSource {

    /**
     * Each method takes the first emitted API, so calls suspend until the manager has emitted one.
     */
    private val accountApiFlow = UiAccountApiManager(context).accountApiFlow

    /**
     * This reads the same "sessionCookies" key that updateUbicCookieToUcore writes.
     */
    override suspend fun getSessionToken(): String? {
        return playStorage.getString("sessionCookies")
    }

    override suspend fun updateOauth(token: String) {
        // The "uiAuthToken" key is written here but no method of this class reads it back.
        playStorage.setString("uiAuthToken", token)
    }

    override suspend fun invalidateToken(uiAccount: UiAccount, type: AuthType) {
        parseException {
            val api = accountApiFlow.first()
            val uuid = uiAccount.uuid
            val method = Action.INVALIDATE_AUTH_TOKEN.id
            val request = InvalidateTokenRequest(uuid.toString(), type.id)
            // An IllegalArgumentException from the call becomes ContentProviderUnavailable, and an
            // IllegalStateException is handed to rethrowAsProviderError.
            val bundle = try {
                api.contentResolver.call(Uri.parse(api.providerUri), method, null, AccountApiClient.createExtras(api, request))
            } catch (e: IllegalArgumentException) {
                throw UiAccountApi.Error.Internal.ContentProviderUnavailable(e)
            } catch (e: IllegalStateException) {
                rethrowAsProviderError(e)
            }
            // A null bundle means the provider returned no result for the method id.
            if (bundle == null) {
                throw UiAccountApi.Error.Internal.ContentProviderInvalidResponse("method '$method' not recognized")
            }
            // A missing or null "response" string becomes ContentProviderInvalidResponse. A JSON
            // decoding exception is not a UiAccountApi.Error, so parseException rethrows it
            // unchanged.
            val response = bundle.getString("response")?.let { Json.decodeFromString<ApiResponse2>(it) }
                ?: throw UiAccountApi.Error.Internal.ContentProviderInvalidResponse("method '$method' missing response")
            // Only a SuccessResponse is accepted, and any other decoded subtype fails the call.
            if (response !is SuccessResponse) {
                throw UiAccountApi.Error.Internal.ContentProviderInvalidResponse("method '$method' response has invalid type")
            }
        }
    }

    override suspend fun deleteAccount(uuid: UUID) {
        parseException {
            // This follows the same provider call and response checks as invalidateToken, but with
            // a DeleteAccountRequest built from the UUID.
            AppLogger.log("deleteAccount uuid=$uuid")
            val api = accountApiFlow.first()
            val method = Action.ACCOUNT_DELETE.id
            val request = DeleteAccountRequest(uuid.toString())
            val bundle = try {
                api.contentResolver.call(Uri.parse(api.providerUri), method, null, AccountApiClient.createExtras(api, request))
            } catch (e: IllegalArgumentException) {
                throw UiAccountApi.Error.Internal.ContentProviderUnavailable(e)
            } catch (e: IllegalStateException) {
                rethrowAsProviderError(e)
            }
            if (bundle == null) {
                throw UiAccountApi.Error.Internal.ContentProviderInvalidResponse("method '$method' not recognized")
            }
            val response = bundle.getString("response")?.let { Json.decodeFromString<ApiResponse2>(it) }
                ?: throw UiAccountApi.Error.Internal.ContentProviderInvalidResponse("method '$method' missing response")
            if (response !is SuccessResponse) {
                throw UiAccountApi.Error.Internal.ContentProviderInvalidResponse("method '$method' response has invalid type")
            }
        }
    }

    override suspend fun getAccountApiState(): AccountState {
        // Reads the current state value once rather than observing later changes.
        return accountApiFlow.first().state.value
    }

    /**
     * This returns the flow itself, so parseException covers only getting it, not errors thrown
     * while it is collected.
     */
    override suspend fun getAllAccount(): Flow<Set<UiAccount>> = parseException {
        accountApiFlow.first().accounts
    }

    override suspend fun createAccount(uiAccount: UiAccount) {
        parseException {
            accountApiFlow.first().createAccount(uiAccount)
        }
    }

    override suspend fun updateAuth(uuid: UUID, auth: Auth) {
        // Unlike createAccount, this call is not wrapped, so any UiAccountApi.Error reaches the
        // caller unmapped.
        accountApiFlow.first().updateAuth(uuid, auth)
    }

    /**
     * Uses the same provider call as invalidateToken without parseException, and the decoded
     * response must be an AuthResponse. A null value yields a null Auth for every type.
     */
    override suspend fun getAuth(uuid: UUID, type: AuthType): Auth? {
        val api = accountApiFlow.first()
        val method = Action.GET_AUTH_TOKEN.id
        val request = AuthGetRequest(uuid.toString(), type.id)
        val bundle = try {
            api.contentResolver.call(Uri.parse(api.providerUri), method, null, AccountApiClient.createExtras(api, request))
        } catch (e: IllegalArgumentException) {
            throw UiAccountApi.Error.Internal.ContentProviderUnavailable(e)
        } catch (e: IllegalStateException) {
            rethrowAsProviderError(e)
        }
        if (bundle == null) {
            throw UiAccountApi.Error.Internal.ContentProviderInvalidResponse("method '$method' not recognized")
        }
        val response = bundle.getString("response")?.let { Json.decodeFromString<ApiResponse2>(it) }
            ?: throw UiAccountApi.Error.Internal.ContentProviderInvalidResponse("method '$method' missing response")
        val authResponse = response as? AuthResponse
            ?: throw UiAccountApi.Error.Internal.ContentProviderInvalidResponse("method '$method' response has invalid type")
        val value = authResponse.value
        val auth: Auth? = when (type) {
            // Stored as "<token>;<expiresAt>"
            AuthType.UBIC -> value?.let {
                // For "abc;12345" this gives token "abc" and expiry 12345. For "abc" without a
                // semicolon the expiry text is "", so the expiry is null, and "abc;x" also gives a
                // null expiry.
                CookieAuthResult(it.substringBefore(";"), it.substringAfter(";", "").toLongOrNull())
            }
            AuthType.UBIC_PKCE -> value?.let {
                // For the PKCE type, the stored value is JSON for a PkceAuthRequest, which is
                // wrapped in a PkceAuthResult.
                val pkceAuthRequest = Json.decodeFromString<PkceAuthRequest>(it)
                PkceAuthResult(pkceAuthRequest)
            }
            // For the password type, the stored value is used directly as the password.
            AuthType.PASSWORD -> value?.let { PasswordAuthResult(it) }
        }
        return auth
    }

    /**
     * Returns the change flow of whichever API instance is emitted first.
     */
    override suspend fun listenAuthenticatedChange() = accountApiFlow.first().authenticatedChanges

    override suspend fun updateUbicCookieToUcore(id: String, token: String) {
        // The id is ignored, and the token overwrites the single stored session cookie.
        playStorage.setString("sessionCookies", token)
    }

    override suspend fun updateUbicCookieToAccountManager(id: String, token: String) {
        val api = accountApiFlow.first()
        // UUID.fromString is evaluated before the try, so a malformed id throws
        // IllegalArgumentException before parsing starts.
        api.updateAuth(
            UUID.fromString(id),
            try {
                val cookie = CommonHelpers.parseCookie(token)
                CookieAuthResult(cookie.token, cookie.cookieExpiry)
            } catch (e: Error) {
                null
            }!!
        )
    }

    /**
     * Maps each UiAccountApi.Error subtype to the matching ConnectRuntimeException, carrying over
     * its detail, reason or cause. Any other exception is returned unchanged.
     */
    private fun parse(exception: Exception): Exception {
        return if (exception is UiAccountApi.Error) {
            // The when is an expression with no else, so every subtype of UiAccountApi.Error needs
            // a branch here.
            when (exception) {
                is UiAccountApi.Error.CallerSignCertMismatch -> ConnectRuntimeException.CallerSignCertMismatch(exception.detail)
                is UiAccountApi.Error.UiAccountApiUnavailable -> ConnectRuntimeException.UiAccountApiUnavailable(exception.detail)
                is UiAccountApi.Error.Unsupported -> ConnectRuntimeException.Unsupported(exception.detail)
                is UiAccountApi.Error.Internal.AccountManager -> ConnectRuntimeException.AccountManagerError(exception.detail)
                is UiAccountApi.Error.Internal.ContentProviderInvalidResponse -> ConnectRuntimeException.ContentProviderInvalidResponse(exception.reason)
                is UiAccountApi.Error.Internal.ContentProviderUnavailable -> ConnectRuntimeException.ContentProviderUnavailable(exception.error)
                is UiAccountApi.Error.Internal.IllegalState -> ConnectRuntimeException.IllegalState(exception.detail)
            }
        } else {
            exception
        }
    }

    private suspend fun <R> parseException(block: suspend () -> R): R {
        return try {
            block()
        } catch (exception: Exception) {
            throw parse(exception)
        }
    }
}
