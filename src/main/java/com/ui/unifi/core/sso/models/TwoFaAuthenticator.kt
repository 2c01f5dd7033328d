/*
 * Models the second factors listed in the sign-in service's answer as a closed family of
 * parcelable subtypes. During decoding, the `type` value picks the subtype whose @SerialName
 * matches it. Every subtype carries an id and a Status, and sms, email and push also carry an
 * optional phone, address or name. The companion module must be included in the Json that decodes
 * the answer, as TwoFaRequiredResponse does.
 */
package com.ui.unifi.core.sso.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

/**
 * One second factor of the user, told apart by its `type` in the sign-in service's answer.
 */
@Serializable
sealed class TwoFaAuthenticator : Parcelable {
    abstract val id: String
    abstract val status: Status

    @Serializable
    enum class Status {
        @SerialName("active") Active,
        @SerialName("backup") Backup,
        @SerialName("unknown") Unknown,
    }

    @Parcelize @Serializable @SerialName("sms")
    data class Sms(override val id: String, override val status: Status, val phone: String? = null) : TwoFaAuthenticator()

    @Parcelize @Serializable @SerialName("email")
    data class Email(override val id: String, override val status: Status, val email: String? = null) : TwoFaAuthenticator()

    @Parcelize @Serializable @SerialName("push")
    data class Push(override val id: String, override val status: Status, val name: String? = null) : TwoFaAuthenticator()

    @Parcelize @Serializable @SerialName("totp")
    data class Totp(override val id: String, override val status: Status) : TwoFaAuthenticator()

    @Parcelize @Serializable @SerialName("backup_codes")
    data class Backup(override val id: String, override val status: Status) : TwoFaAuthenticator()

    @Parcelize @Serializable @SerialName("unknown")
    data class Unknown(override val id: String = "", override val status: Status = Status.Unknown) : TwoFaAuthenticator()

    companion object {
        /** Types this app doesn't know decode as [Unknown] instead of failing the whole answer. */
        val module = SerializersModule {
            polymorphic(TwoFaAuthenticator::class) { defaultDeserializer { Unknown.serializer() } }
        }
    }
}
