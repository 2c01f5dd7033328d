/*
 * Converts Retrofit HTTP errors in Rx streams into domain exceptions, with one mapping per kind of
 * call. Each HttpExceptionMapper looks at the status code and returns an exception, or null for
 * codes it does not handle. Each extension function wraps a mapper in a Single or Completable
 * transformer and applies it with compose. A 499 status in login and sign-in builds a
 * TwoFaRequiredException from the error body.
 */
package com.ui.unifi.core.sso.exceptions

import logging.AppLogger

import com.ui.unifi.core.http.exceptions.CompletableExceptionTransformer
import com.ui.unifi.core.http.exceptions.HttpExceptionMapper
import com.ui.unifi.core.http.exceptions.LoginFailedException
import com.ui.unifi.core.http.exceptions.SingleExceptionTransformer
import com.ui.unifi.core.http.exceptions.UnauthorisedException
import com.ui.unifi.core.sso.models.TwoFaRequiredResponse
import com.ui.unifi.core.sso.models.TwoFaRequiredResponseWrapped

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import retrofit2.HttpException

/**
 * For login, 401 and 403 mean failed credentials, and the original HttpException is kept as the
 * cause.
 */
private val loginExceptionMapper = HttpExceptionMapper { httpError ->
    when (httpError.code()) {
        401,
        403 -> LoginFailedException(cause = httpError)
        499 -> twoFaRequiredException(httpError)
        else -> null
    }
}

private val oauthTokenExceptionMapper = HttpExceptionMapper { httpError ->
    when (httpError.code()) {
        400 -> UnauthorisedException()
        else -> null
    }
}

/**
 * Sign-in uses the same codes as login, but 401 and 403 become UnauthorisedException with no cause
 * attached.
 */
private val signInExceptionMapper = HttpExceptionMapper { httpError ->
    when (httpError.code()) {
        401,
        403 -> UnauthorisedException()
        499 -> twoFaRequiredException(httpError)
        else -> null
    }
}

private val deleteAccountExceptionMapper = HttpExceptionMapper { httpError ->
    when (httpError.code()) {
        401,
        403 -> UnauthorisedException()
        404 -> UserNotFoundException()
        else -> null
    }
}

fun <T : Any> Single<T>.mapLoginHttpExceptions(): Single<T> =
    this.compose(SingleExceptionTransformer(loginExceptionMapper))

fun <T : Any> Single<T>.mapSignInHttpExceptions(): Single<T> =
    this.compose(SingleExceptionTransformer(signInExceptionMapper))

fun Completable.mapLoginHttpExceptions(): Completable =
    this.compose(CompletableExceptionTransformer(loginExceptionMapper))

fun Completable.mapSignInHttpExceptions(): Completable =
    this.compose(CompletableExceptionTransformer(signInExceptionMapper))

fun <T : Any> Single<T>.mapDeleteAccountExceptions(): Single<T> =
    this.compose(SingleExceptionTransformer(deleteAccountExceptionMapper))

/**
 * This mapper is built inline on each call, and a 400 here is read as a missing captcha.
 */
fun <T : Any> Single<T>.mapForgotPasswordHttpExceptions(): Single<T> =
    this.compose(
        SingleExceptionTransformer(
            HttpExceptionMapper { httpError ->
                when (httpError.code()) {
                    400 -> MissingCaptchaException()
                    404 -> UserNotFoundException()
                    else -> null
                }
            }
        )
    )

fun <T : Any> Single<T>.mapOauthTokenExceptions(): Single<T> =
    this.compose(SingleExceptionTransformer(oauthTokenExceptionMapper))

fun <T : Any> Single<T>.mapUserNotFoundHttpException(): Single<T> =
    this.compose(
        SingleExceptionTransformer(
            HttpExceptionMapper { httpError ->
                when (httpError.code()) {
                    404 -> UserNotFoundException()
                    else -> null
                }
            }
        )
    )

private fun twoFaRequiredException(httpException: HttpException): TwoFaRequiredException {
    // string() consumes the body, so it is read once and reused for both decode attempts.
    val body = httpException.response()?.errorBody()?.string()

    // The body may come either plain or wrapped in a data envelope
    val response = if (body == null) {
        null
    } else {
        // A body in the plain shape decodes here, while an enveloped body throws here and is
        // decoded by the wrapped form below.
        try {
            TwoFaRequiredResponse.decode(body)
        } catch (_: Exception) {
            try {
                TwoFaRequiredResponseWrapped.decode(body).data
            } catch (_: Exception) {
                // Decode failures are logged and swallowed, so a 499 still becomes
                // TwoFaRequiredException, with a null response.
                AppLogger.log("Could not decode TwoFaRequiredResponse from response body: $body")
                null
            }
        }
    }

    return TwoFaRequiredException(response)
}
