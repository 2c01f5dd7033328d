/*
 * Decodes a login token approval reply into a status and an optional token. The token defaults to
 * null when the field is absent, so replies without a token still decode.
 */
package com.ui.unifi.core.sso.models

import com.ui.unifi.core.utils.serialization.EnumSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LoginTokenApprovalResponse(
    val status: Status,
    val token: String? = null
) {
    // Values the server does not know decode as Unknown
    @Serializable(with = Status.Serializer::class)
    enum class Status {
        @SerialName("approved")
        Approved,

        @SerialName("canceled")
        Canceled,

        @SerialName("pending")
        Pending,

        @SerialName("unknown")
        Unknown,
        ;

        /**
         * Given the enum class, a lambda returning all constants, and Unknown as the fallback
         * constant.
         */
        object Serializer: EnumSerializer<Status>(
            Status::class,
            { values() },
            Unknown
        )
    }
}
