package app.account

import android.content.Context
import app.account.model.AccountInfo
import app.auth.model.Auth
import app.auth.model.CookieAuthResult
import app.auth.model.PasswordAuthResult
import app.auth.model.PkceAuthResult
import java.util.UUID

/**
 * The account store signed-in accounts and their auths are written to (preferences `ui_sso_prefs`).
 */
class AccountApiClient(context: Context) {
    private val prefs = context.getSharedPreferences("ui_sso_prefs", Context.MODE_PRIVATE)

    fun updateAccount(info: AccountInfo) {
        prefs.edit()
            .putString("account_${info.uuid}", listOf(info.username, info.email, info.picture.orEmpty()).joinToString("\n"))
            .apply()
    }

    /** One auth per kind and account; a later one of the same kind replaces the earlier. */
    fun addAuth(uuid: UUID, auth: Auth) {
        val (kind, value) = when (auth) {
            is CookieAuthResult -> "cookie" to auth.token
            is PkceAuthResult -> "pkce" to auth.request.token
            is PasswordAuthResult -> "password" to auth.password
        }
        prefs.edit().putString("auth_${uuid}_$kind", value).apply()
    }

    fun getAuth(uuid: UUID, kind: String): String? = prefs.getString("auth_${uuid}_$kind", null)

    /** The stored accounts. */
    fun load(): List<AccountInfo> = prefs.all.keys.filter { it.startsWith("account_") }.map { key ->
        val (username, email, picture) = prefs.getString(key, null)!!.split("\n")
        AccountInfo(UUID.fromString(key.removePrefix("account_")), email, username, picture.ifEmpty { null })
    }
}
