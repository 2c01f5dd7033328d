/*
 * Turns throwables and strings into a fixed set of ErrorMessage values that callers can match on,
 * plus display text for some of them. Throwable.toErrorMessage is the entry point: it logs the
 * throwable, then sends it by type to the private ApiRequestException or HttpException converters,
 * or maps it directly. The ApiRequestException path first checks the response header status and,
 * failing that, parses the lower-cased body with the shared Moshi instance and maps the parsed msg
 * through fromExceptionData. String.toErrorMessage turns a class simple name back into the
 * matching object.
 */
package com.ui.unifi.play.utility

import timber.log.Timber
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.ui.unifi.core.base.net.exceptions.ApiRequestException
import com.ui.unifi.core.base.net.message.SimpleResponseHeader
import com.ui.unifi.core.http.exceptions.UnauthorisedException
import com.ui.unifi.play.ucore.data.ApiRequestExceptionData
import com.ui.unifi.play.ucore.data.ResponseExceptionData
import java.util.Locale
import java.util.concurrent.TimeoutException
import retrofit2.HttpException

sealed class ErrorMessage : Exception() {

    data object Ble133Error : ErrorMessage()
    data object BleAdoptionError : ErrorMessage()
    data object ConnectionBreakError : ErrorMessage()
    data object RequestTimeout : ErrorMessage()

    data object ServiceUnavailable : ErrorMessage()

    data object GroupNameDuplicated : ErrorMessage()

    data object DeviceNameDuplicated : ErrorMessage()
    data object Unauthorised : ErrorMessage()
    data object WifiScanTimeoutError : ErrorMessage()
    /**
     * Carries free text; toString returns that text, which getMessage relies on.
     */
    class UndefineError(message: String) : ErrorMessage() {
        override val message: String = message
        override fun toString(): String {
            return message
        }
    }

    companion object {

        /**
         * Only six objects are recognised by simple name, so "RequestTimeout" yields
         * RequestTimeout, while any other string becomes UndefineError holding that string,
         * including the names of Ble133Error, BleAdoptionError and WifiScanTimeoutError.
         */
        fun String.toErrorMessage(): ErrorMessage = when (this) {
            ErrorMessage.ServiceUnavailable.javaClass.simpleName -> ErrorMessage.ServiceUnavailable
            ErrorMessage.ConnectionBreakError.javaClass.simpleName -> ErrorMessage.ConnectionBreakError
            ErrorMessage.RequestTimeout.javaClass.simpleName -> ErrorMessage.RequestTimeout
            ErrorMessage.GroupNameDuplicated.javaClass.simpleName -> ErrorMessage.GroupNameDuplicated
            ErrorMessage.DeviceNameDuplicated.javaClass.simpleName -> ErrorMessage.DeviceNameDuplicated
            ErrorMessage.Unauthorised.javaClass.simpleName -> ErrorMessage.Unauthorised
            else -> ErrorMessage.UndefineError(this) // Default case
        }


        fun Throwable.toErrorMessage(): ErrorMessage {
            var fail: ErrorMessage? = null
            Timber.e("Throwable.toErrorMessage(): throwable = ${this::class.java.simpleName}, cause = ${this.cause?.javaClass?.simpleName}, message = ${this.message}")
            // Type checks apply to the throwable itself; only its direct cause is checked, and
            // only for UnauthorisedException. A null message becomes the text "null" through
            // toString.
            fail = when {
                this is ApiRequestException ->
                    (this as ApiRequestException).toErrorMessage()

                this is TimeoutException ->
                    ErrorMessage.RequestTimeout

                this is HttpException ->
                    // Calling HttpException's toErrorMessage() for a parsed error of http
                    (this as HttpException).toErrorMessage()

                this is UnauthorisedException ->
                    ErrorMessage.Unauthorised
                cause is UnauthorisedException ->
                    ErrorMessage.Unauthorised
                else ->
                    ErrorMessage.UndefineError(message.toString())
            }

            return fail
        }

        private fun ApiRequestException.toErrorMessage(): ErrorMessage {
            Timber.e("ApiRequestException.toErrorMessage(): statusCode = ${(errorResponse.header as SimpleResponseHeader?)?.statusCode}")
            // Status 503 or 401 decides the result directly; a null header or any other code falls
            // through to parsing the body.
            return when ((errorResponse.header as SimpleResponseHeader?)?.statusCode) {
                503 -> ErrorMessage.ServiceUnavailable
                401 -> ErrorMessage.Unauthorised
                else -> {
                    //TODO: Test, assume all simple response header, if not do it properly
                    val a = errorResponse.body();
                    // Lower-casing with Locale.ROOT lets the lower-case msg literals in
                    // fromExceptionData match whatever case the server used; JSON keys are
                    // lower-cased too.
                    val json = String(a).lowercase(
                        Locale.ROOT
                    )
                    // Parse the lower-cased body; a parse failure yields null
                    val parsed: ResponseExceptionData<ApiRequestExceptionData>? = try {
                        // Builds the parameterized generic type so Moshi can resolve
                        // ResponseExceptionData's type argument.
                        val type = Types.newParameterizedType(ResponseExceptionData::class.java, ApiRequestExceptionData::class.java)
                        ParserHelper.moshi.adapter<ResponseExceptionData<ApiRequestExceptionData>>(type, Util.NO_ANNOTATIONS, null)
                            .fromJson(json)
                    } catch (e: Exception) {
                        Timber.e("safeParse(): e.message = ${e.message}")
                        e.printStackTrace()
                        null
                    }
                    // When parsing fails or err is absent, the receiver is null and the result is
                    // UndefineError("Error is null").
                    parsed?.err.fromExceptionData()
                }
            }

        }

        private fun HttpException.toErrorMessage(): ErrorMessage {

            Timber.e("HttpException.toErrorMessage(): code() = ${code()}")
            // Both 401 and 403 map to Unauthorised; other codes keep the HTTP status message as
            // text.
            return when (code()) {
                401, 403 -> ErrorMessage.Unauthorised
                else ->
                    ErrorMessage.UndefineError(message())
            }
        }

        private fun ApiRequestExceptionData?.fromExceptionData(): ErrorMessage {
            // A null receiver gives a null msg, which reaches the else branch.
            return when (this?.msg) {
                "group name duplicated" -> {
                    ErrorMessage.GroupNameDuplicated
                }

                "device name duplicated" -> {
                    ErrorMessage.DeviceNameDuplicated
                }

                else -> {
                    // Parsed data whose msg matches neither literal keeps that msg as
                    // UndefineError text.
                    this?.let { ErrorMessage.UndefineError(it.msg) } ?: ErrorMessage.UndefineError("Error is null")
                }
            }
        }

        /**
         * Only four cases produce specific text; every other object, such as RequestTimeout or
         * ServiceUnavailable, returns "Unknown".
         */
        fun ErrorMessage.getMessage(): String {
            return when {
                this == Ble133Error -> "bluetoothGattCallback: status 133"
                this == BleAdoptionError -> "BleAdoptionError"
                this == Unauthorised -> "Unauthorised"
                this is UndefineError -> this.toString()
                else -> "Unknown"
            }
        }
    }
}
