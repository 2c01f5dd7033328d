package app.account

import android.content.ContentResolver
import android.content.Context
import android.os.Bundle
import app.account.model.AccountInfo
import app.auth.model.Auth
import app.auth.model.AuthType
import app.auth.model.CookieAuthResult
import app.auth.model.PasswordAuthResult
import app.auth.model.PkceAuthResult
import com.ui.sso.api.AccountState
import com.ui.sso.api.ApiRequest
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.json.Json

/**
 * The account store signed-in accounts and their auths are written to (preferences `ui_sso_prefs`),
 * and the client of the UI Account API provider that serves it to the vendor's apps.
 */
class AccountApiClient(context: Context) {
    private val prefs = context.getSharedPreferences("ui_sso_prefs", Context.MODE_PRIVATE)

    val contentResolver: ContentResolver = context.contentResolver

    /** The provider of this package (its authority contains `ui.account.provider`). */
    val providerUri = "content://${context.packageName}.ui.account.provider"

    val state: StateFlow<AccountState> = MutableStateFlow(
        AccountState(1, context.getString(com.ui.sso.account.R.string.ui_sso_account_type), true, context.packageName)
    )

    /** The stored accounts, again after every change. */
    val accounts: Flow<Set<AccountInfo>> = flow {
        emit(load().toSet())
        changes.collect { emit(load().toSet()) }
    }

    /** The uuid of each account a sign-in added an auth to or whose auth was invalidated. */
    val authenticatedChanges: Flow<UUID> get() = signIns

    fun updateAccount(info: AccountInfo) {
        prefs.edit()
            .putString("account_${info.uuid}", listOf(info.username, info.email, info.picture.orEmpty()).joinToString("\n"))
            .apply()
        changes.tryEmit(info.uuid)
    }

    fun createAccount(info: AccountInfo) = updateAccount(info)

    /** One auth per kind and account; a later one of the same kind replaces the earlier. */
    fun addAuth(uuid: UUID, auth: Auth) {
        updateAuth(uuid, auth)
        signIns.tryEmit(uuid)
    }

    /** Like [addAuth], without announcing a sign-in. */
    fun updateAuth(uuid: UUID, auth: Auth) {
        val (type, value) = when (auth) {
            is CookieAuthResult -> AuthType.UBIC to "${auth.token};${auth.expiresAt ?: ""}"
            is PkceAuthResult -> AuthType.UBIC_PKCE to Json.encodeToString(app.auth.model.PkceAuthRequest.serializer(), auth.request)
            is PasswordAuthResult -> AuthType.PASSWORD to auth.password
        }
        prefs.edit().putString("auth_${uuid}_${type.id}", value).apply()
    }

    /** The stored value of an auth kind ([AuthType.id]) as the API answers it. */
    fun getAuth(uuid: UUID, kind: String): String? = prefs.getString("auth_${uuid}_$kind", null)

    fun removeAuth(uuid: UUID, kind: String) {
        prefs.edit().remove("auth_${uuid}_$kind").apply()
        signIns.tryEmit(uuid)
    }

    /** Removes the account and all its auths. */
    fun deleteAccount(uuid: UUID) {
        val editor = prefs.edit().remove("account_$uuid")
        prefs.all.keys.filter { it.startsWith("auth_${uuid}_") }.forEach { editor.remove(it) }
        editor.apply()
        changes.tryEmit(uuid)
    }

    /** The stored accounts. */
    fun load(): List<AccountInfo> = prefs.all.keys.filter { it.startsWith("account_") }.map { key ->
        val (username, email, picture) = prefs.getString(key, null)!!.split("\n")
        AccountInfo(UUID.fromString(key.removePrefix("account_")), email, username, picture.ifEmpty { null })
    }

    companion object {
        private val changes = MutableSharedFlow<UUID>(extraBufferCapacity = 16)
        private val signIns = MutableSharedFlow<UUID>(extraBufferCapacity = 16)

        /** The extras of a call: the request as JSON under `request`. */
        fun createExtras(api: AccountApiClient, request: ApiRequest): Bundle = Bundle().apply {
            putString("request", Json.encodeToString(ApiRequest.serializer(), request))
        }
    }
}
