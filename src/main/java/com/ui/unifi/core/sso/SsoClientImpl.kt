package com.ui.unifi.core.sso

import com.ui.unifi.core.http.exceptions.UnauthorisedException
import com.ui.unifi.core.sso.exceptions.TwoFaRequiredException
import com.ui.unifi.core.sso.helper.TrustedDeviceHelperImpl
import com.ui.unifi.core.sso.models.SsoUser
import com.ui.unifi.core.sso.models.TwoFaRequiredResponse
import com.ui.unifi.core.storage.UcoreStorageImpl
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.io.IOException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * Client of the sign-in service. The session cookie (`UBIC_AUTH`) and the second-factor cookie
 * (`UBIC_2FA`) it receives are kept in [storage]; later calls send them back.
 */
class SsoClientImpl(
    private val config: SsoConfig,
    val storage: UcoreStorageImpl,
    private val httpClient: OkHttpClient?,
    private val appName: String,
    private val appVersion: String,
    private val trustedDeviceHelper: TrustedDeviceHelperImpl,
) {
    private val client = httpClient ?: OkHttpClient()

    private val json = Json { ignoreUnknownKeys = true }

    private var password: String? = null

    /** 499 fails with [TwoFaRequiredException], 401 and 403 with [UnauthorisedException]. */
    fun signIn(username: String, password: String): Single<SsoUser> = Single.fromCallable {
        this.password = password
        val fields = mapOf("user" to username, "password" to password) + trustedDeviceHelper.trustedDeviceFields()
        call(post("login", fields)) { user(it) }
    }

    /** Answers the second-factor challenge with a code from the chosen authenticator. */
    fun verifyMfaCode(authenticatorId: String, code: String): Single<SsoUser> = Single.fromCallable {
        call(post("login/2fa", mapOf("authenticator" to authenticatorId, "code" to code))) { user(it) }
    }

    fun sendMfaPushNotification(): Completable = Completable.fromCallable {
        call(post("login/2fa/push", emptyMap())) { }
    }

    /** Fails while the push is not yet answered (202) so callers retry; 401 once it is denied. */
    fun mfaPollLogin(): Single<SsoUser> = Single.fromCallable {
        call(request("login/2fa/push/poll").get().build()) { response ->
            if (response.code == 202) throw IOException("push not answered yet")
            user(response)
        }
    }

    fun getUser(): Single<SsoUser> = Single.fromCallable { call(request("user/self").get().build()) { user(it) } }

    fun checkCredentials(): Completable = getUser().ignoreElement()

    private fun user(response: Response): SsoUser {
        val user = json.decodeFromString<SsoUser>(response.body!!.string())
        storage.setSsoCredentials(user.email, password, user.username, user.uuid)
        return user
    }

    private fun request(path: String): Request.Builder {
        val builder = Request.Builder().url(config.baseUrl + path)
            .header("User-Agent", "$appName/$appVersion")
        val cookies = listOfNotNull(
            storage.sessionCookie?.let { "UBIC_AUTH=$it" },
            storage.getTwoFaAuthCookie()?.let { "UBIC_2FA=$it" },
        )
        if (cookies.isNotEmpty()) builder.header("Cookie", cookies.joinToString("; "))
        return builder
    }

    private fun post(path: String, fields: Map<String, String>): Request {
        val body = JsonObject(fields.mapValues { JsonPrimitive(it.value) }).toString()
        return request(path).post(body.toRequestBody("application/json".toMediaType())).build()
    }

    private fun <T> call(request: Request, onSuccess: (Response) -> T): T = client.newCall(request).execute().use { response ->
        response.headers("Set-Cookie").forEach { cookie ->
            val value = cookie.substringBefore(';').substringAfter('=')
            when (cookie.substringBefore('=')) {
                "UBIC_AUTH" -> storage.sessionCookie = value
                "UBIC_2FA" -> storage.setTwoFaAuthCookie(value)
            }
        }
        when (response.code) {
            in 200..299 -> onSuccess(response)
            401, 403 -> throw UnauthorisedException()
            499 -> throw TwoFaRequiredException(
                runCatching { TwoFaRequiredResponse.decode(response.body!!.string()) }.getOrNull()
            )
            else -> throw IOException("sign-in service answered ${response.code}")
        }
    }
}
