package com.ui.unifi.core.sso

import com.ui.unifi.core.http.RetrofitBuilder
import com.ui.unifi.core.sso.exceptions.mapForgotPasswordHttpExceptions
import com.ui.unifi.core.sso.exceptions.mapLoginHttpExceptions
import com.ui.unifi.core.sso.exceptions.mapSignInHttpExceptions
import com.ui.unifi.core.sso.helper.TrustedDeviceHelperImpl
import com.ui.unifi.core.sso.models.SsoUser
import com.ui.unifi.core.storage.UcoreStorageImpl
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.ConcurrentHashMap
import com.ui.unifi.core.base.utils.Serialization
import java.io.IOException
import okhttp3.OkHttpClient
import retrofit2.HttpException
import retrofit2.Response
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Client of the sign-in service: signs in (a 499 reply asks for a second factor), sends and polls
 * the MFA push, and reads the signed-in user. The session cookie is kept in [storage].
 */
class SsoClientImpl(
    config: SsoConfig,
    val storage: UcoreStorageImpl,
    private val httpClient: OkHttpClient?,
    private val appName: String,
    private val appVersion: String,
    private val trustedDeviceHelper: TrustedDeviceHelperImpl,
) {
    internal interface Service {
        @POST("login")
        fun login(@Body fields: Map<String, String>): Single<SsoUser>

        @POST("login/2fa")
        fun verifyMfaCode(@Body fields: Map<String, String>): Single<SsoUser>

        @POST("login/2fa/push")
        fun sendMfaPush(): Completable

        /** 202 while the push is not answered yet. */
        @GET("login/2fa/push/poll")
        fun pollMfa(): Single<Response<String>>

        @GET("user/self")
        fun getUser(): Single<SsoUser>

        @POST("logout")
        fun logout(): Completable

        /** Sends the password reset e-mail; the captcha token proves a person asked. */
        @POST("user")
        fun createAccount(@Body fields: Map<String, String>): Single<SsoUser>

        @POST("user/verify")
        fun verifyEmail(@Body fields: Map<String, String>): Single<SsoUser>

        @POST("user/password/reset")
        fun forgotPassword(@Body fields: Map<String, String>): Single<Response<Unit>>
    }

    /** The session cookie (`UBIC_AUTH`) of the signed-in user, null before sign-in. */
    val sessionCookie: String? get() = storage.sessionCookie

    /**
     * Cookies by name; UBIC_AUTH (the session) is also written to [storage].
     */
    private val cookieJar = object : CookieJar {
        private val cookies = ConcurrentHashMap<String, Cookie>()

        override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
            cookies.forEach { cookie ->
                this.cookies[cookie.name] = cookie
                if (cookie.name == SESSION_COOKIE) storage.sessionCookie = cookie.value
                if (cookie.name == MFA_COOKIE) storage.setTwoFaAuthCookie(cookie.value)
            }
        }

        override fun loadForRequest(url: HttpUrl): List<Cookie> {
            val result = cookies.values.filter { it.matches(url) }.toMutableList()
            if (result.none { it.name == SESSION_COOKIE }) {
                storage.sessionCookie?.let { result.add(cookie(url, SESSION_COOKIE, it)) }
            }
            if (result.none { it.name == MFA_COOKIE }) {
                storage.getTwoFaAuthCookie()?.let { result.add(cookie(url, MFA_COOKIE, it)) }
            }
            return result
        }

        private fun cookie(url: HttpUrl, name: String, value: String): Cookie =
            Cookie.Builder().name(name).value(value).hostOnlyDomain(url.host).path("/").build()

        fun clear() = cookies.clear()
    }

    private val service: Service = RetrofitBuilder(config.baseUrl, cookieJar).build().create(Service::class.java)

    /** 499 fails with TwoFaRequiredException, 401 and 403 with UnauthorisedException. */
    fun signIn(username: String, password: String): Single<SsoUser> {
        return service
            .login(mapOf("user" to username, "password" to password) + trustedDeviceHelper.trustedDeviceFields())
            .mapSignInHttpExceptions()
            .doOnSuccess { user ->
                storage.setSsoCredentials(user.email, password, user.username, user.uuid)
            }
    }

    fun sendMfaPushNotification(): Completable = service.sendMfaPush().mapLoginHttpExceptions()

    /** Answers the second-factor challenge with a code from the chosen authenticator. */
    fun verifyMfaCode(authenticatorId: String, code: String): Single<SsoUser> =
        service.verifyMfaCode(mapOf("authenticator" to authenticatorId, "code" to code))
            .mapLoginHttpExceptions()
            .doOnSuccess { saveSsoUser(it) }

    /** Fails while the push is not yet answered (202), so callers retry; 401 once it is denied. */
    fun mfaPollLogin(): Single<SsoUser> =
        service.pollMfa()
            .map { response ->
                when {
                    !response.isSuccessful -> throw HttpException(response)
                    response.code() == 202 -> throw IOException("push not answered yet")
                    else -> Serialization.decode<SsoUser>(response.body()!!)
                }
            }
            .mapSignInHttpExceptions()
            .doOnSuccess { saveSsoUser(it) }

    fun getUser(): Single<SsoUser> = service.getUser().mapSignInHttpExceptions()

    fun checkCredentials(): Completable = getUser().ignoreElement()

    /** Creates the account and signs it in; its e-mail is still to be verified. */
    fun createAccount(email: String, username: String, password: String): Single<SsoUser> =
        service.createAccount(mapOf("email" to email, "username" to username, "password" to password))
            .doOnSuccess { storage.setSsoCredentials(it.email, password, it.username, it.uuid) }

    /** The code from the verification e-mail. */
    fun verifyEmail(code: String): Single<SsoUser> =
        service.verifyEmail(mapOf("code" to code)).mapSignInHttpExceptions().doOnSuccess { saveSsoUser(it) }

    /** 404 fails with UserNotFoundException, 400 with MissingCaptchaException. */
    fun forgotPassword(email: String, captchaToken: String): Completable =
        service.forgotPassword(mapOf("email" to email, "captcha" to captchaToken))
            .map { response -> if (response.isSuccessful) response else throw HttpException(response) }
            .mapForgotPasswordHttpExceptions()
            .ignoreElement()

    fun signOut(): Completable = service.logout().onErrorComplete().doOnComplete {
        cookieJar.clear()
        storage.clear()
    }

    fun getSsoId(): String? = storage.ssoId

    fun getUsername(): String? = storage.ssoUsername

    fun getEmail(): String? = storage.ssoEmail

    fun saveSsoUser(ssoUser: SsoUser) {
        storage.setSsoCredentials(ssoUser.email, storage.ssoPassword, ssoUser.username, ssoUser.uuid)
    }

    companion object {
        const val SESSION_COOKIE = "UBIC_AUTH"
        const val MFA_COOKIE = "UBIC_2FA"
    }
}
