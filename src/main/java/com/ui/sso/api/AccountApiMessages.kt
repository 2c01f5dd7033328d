package com.ui.sso.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The calls of the UI Account API; [id] is the method name given to ContentResolver.call. */
enum class Action(val id: String) {
    GET_AUTH_TOKEN("get_auth_token"),
    INVALIDATE_AUTH_TOKEN("invalidate_auth_token"),
    ACCOUNT_DELETE("account_delete"),
}

/** A call's arguments, sent as JSON in the extras key `request`. */
@Serializable
sealed class ApiRequest

@Serializable
@SerialName("auth_get")
data class AuthGetRequest(val accountId: String, @SerialName("auth_type") val type: String) : ApiRequest()

@Serializable
@SerialName("auth_invalidate")
data class InvalidateTokenRequest(val accountId: String, @SerialName("auth_type") val type: String) : ApiRequest()

@Serializable
@SerialName("account_delete")
data class DeleteAccountRequest(val accountId: String) : ApiRequest()

/** A call's answer, sent back as JSON in the Bundle key `response`. */
@Serializable
sealed class ApiResponse

@Serializable
@SerialName("success")
data object SuccessResponse : ApiResponse()

@Serializable
@SerialName("auth")
data class AuthResponse(val value: String?) : ApiResponse()

@Serializable
@SerialName("error")
data class ErrorResponse(val message: String) : ApiResponse()

/** A provider failure reaches the caller as an IllegalStateException; it becomes the API's error. */
fun rethrowAsProviderError(e: IllegalStateException): Nothing =
    throw UiAccountApi.Error.Internal.IllegalState(e.message ?: e.toString())
