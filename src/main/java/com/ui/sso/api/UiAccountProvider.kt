/*
 * Answers ContentResolver.call requests by decoding the JSON request, running the matching store
 * operation and encoding the answer. The query, insert, update, delete and getType entry points do
 * nothing.
 */
package com.ui.sso.api

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import app.account.AccountApiClient
import java.util.UUID
import kotlinx.serialization.json.Json

/**
 * This app's provider of the UI Account API (authority `<package>.ui.account.provider`): answers
 * the calls of [Action] from the account store, the answer as JSON in the Bundle key `response`.
 */
class UiAccountProvider : ContentProvider() {

    override fun onCreate() = true

    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        // An unknown method name returns null, as does a call whose extras carry no request.
        val action = Action.entries.firstOrNull { it.id == method } ?: return null
        val store = AccountApiClient(context!!)
        // Malformed JSON makes decodeFromString throw out of call rather than produce an
        // ErrorResponse.
        val request = Json.decodeFromString(ApiRequest.serializer(), extras?.getString("request") ?: return null)
        // The method and the request type must agree: get_auth_token with a DeleteAccountRequest
        // body falls through to the error response. An account id that is not a UUID makes
        // UUID.fromString throw.
        val response: ApiResponse = when {
            action == Action.GET_AUTH_TOKEN && request is AuthGetRequest ->
                AuthResponse(store.getAuth(UUID.fromString(request.accountId), request.type))
            action == Action.INVALIDATE_AUTH_TOKEN && request is InvalidateTokenRequest -> {
                store.removeAuth(UUID.fromString(request.accountId), request.type)
                SuccessResponse
            }
            action == Action.ACCOUNT_DELETE && request is DeleteAccountRequest -> {
                store.deleteAccount(UUID.fromString(request.accountId))
                SuccessResponse
            }
            else -> ErrorResponse("request does not match method '$method'")
        }
        // The sealed serializer writes a type discriminator, so the caller can decode the answer
        // back into the right ApiResponse subclass.
        return Bundle().apply { putString("response", Json.encodeToString(ApiResponse.serializer(), response)) }
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
}
