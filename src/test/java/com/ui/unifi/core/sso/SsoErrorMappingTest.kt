/*
 * Builds retrofit HttpExceptions with chosen status codes and bodies, passes them through the sso
 * mapping operators, and checks which exception comes out. A 499 whose body lists authenticators
 * maps to a two-factor request, whether the body is plain or wrapped in data. A 500 on sign-in
 * passes through unchanged.
 */
package com.ui.unifi.core.sso

import com.ui.unifi.core.http.exceptions.LoginFailedException
import com.ui.unifi.core.http.exceptions.UnauthorisedException
import com.ui.unifi.core.sso.exceptions.MissingCaptchaException
import com.ui.unifi.core.sso.exceptions.TwoFaRequiredException
import com.ui.unifi.core.sso.exceptions.UserNotFoundException
import com.ui.unifi.core.sso.exceptions.mapDeleteAccountExceptions
import com.ui.unifi.core.sso.exceptions.mapForgotPasswordHttpExceptions
import com.ui.unifi.core.sso.exceptions.mapLoginHttpExceptions
import com.ui.unifi.core.sso.exceptions.mapSignInHttpExceptions
import com.ui.unifi.core.sso.models.TwoFaAuthenticator
import io.reactivex.rxjava3.core.Single
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response

/** The sign-in service's status codes as the app reads them. */
class SsoErrorMappingTest {
    private fun failing(code: Int, body: String = "{}"): Single<String> =
        Single.error(HttpException(Response.error<String>(code, body.toResponseBody())))

    private fun Single<String>.error(): Throwable {
        var error: Throwable? = null
        // Single.error signals during subscribe, so error is already set when the next line runs.
        // The !! would fail only if nothing was signalled.
        subscribe({}, { error = it })
        return error!!
    }

    /**
     * The second authenticator has a type outside the known ones, so it is expected back as
     * TwoFaAuthenticator.Unknown. default_mfa points at t1.
     */
    private val mfaBody = """{"authenticators":[{"type":"totp","id":"t1","status":"active"},{"type":"fax","id":"f1","status":"active"}],"user":{"default_mfa":"t1"}}"""

    @Test
    fun signInMapsUnauthorisedAndSecondFactor() {
        assertTrue(failing(401).mapSignInHttpExceptions().error() is UnauthorisedException)
        assertTrue(failing(403).mapSignInHttpExceptions().error() is UnauthorisedException)
        // The same 401 maps differently depending on the operator: the login mapping gives
        // LoginFailedException rather than UnauthorisedException.
        assertTrue(failing(401).mapLoginHttpExceptions().error() is LoginFailedException)

        val plain = failing(499, mfaBody).mapSignInHttpExceptions().error() as TwoFaRequiredException
        assertEquals(listOf("t1", "f1"), plain.response!!.authenticators.map { it.id })
        assertTrue(plain.response!!.authenticators[1] is TwoFaAuthenticator.Unknown)

        val wrapped = failing(499, """{"data":$mfaBody}""").mapSignInHttpExceptions().error() as TwoFaRequiredException
        assertEquals("t1", wrapped.response!!.user.defaultMfa)
    }

    @Test
    fun accountCallsMapNotFoundAndCaptcha() {
        assertTrue(failing(404).mapDeleteAccountExceptions().error() is UserNotFoundException)
        assertTrue(failing(404).mapForgotPasswordHttpExceptions().error() is UserNotFoundException)
        assertTrue(failing(400).mapForgotPasswordHttpExceptions().error() is MissingCaptchaException)
        assertTrue(failing(500).mapSignInHttpExceptions().error() is HttpException)
    }
}
