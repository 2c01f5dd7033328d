/*
 * Serializes CookieAuthResponse through kotlinx.serialization's GeneratedSerializer interface. The
 * descriptor declares six required elements in constructor order. deserialize accepts the elements
 * in any order, sets one bit per element read and fails when any bit is missing. serialize writes
 * all six in index order. Element indices in the descriptor, childSerializers, deserialize and
 * serialize must stay aligned.
 */
package app.sso

import com.ui.unifi.core.sso.models.SsoUser
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object CookieSerializer : GeneratedSerializer<CookieAuthResponse> {

    override val descriptor: PluginGeneratedSerialDescriptor =
        PluginGeneratedSerialDescriptor("com.ui.core.ui.sso.UiSSO.AuthResponse.Cookie", this, 6).apply {
            addElement("user", false)
            addElement("ubicCookie", false)
            addElement("oAuthToken", false)
            addElement("password", false)
            addElement("deviceIdentifiers", false)
            addElement("isNewAccount", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Array positions follow element indices 0 to 5; index 4 uses DeviceIdentifiersSerializer.
        return arrayOf(SsoUser.serializer(), String.serializer(), String.serializer(), String.serializer(), DeviceIdentifiersSerializer, Boolean.serializer())
    }

    override fun deserialize(decoder: Decoder): CookieAuthResponse {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        var ssoUser: SsoUser? = null
        var ubicCookie: String? = null
        var oAuthToken: String? = null
        var password: String? = null
        var deviceIdentifiers: DeviceIdentifiers? = null
        // isNewAccount starts as false but is still required by the bitmask check below.
        var isNewAccount: Boolean = false
        // One bit per element that has been read
        var seen = 0
        LOOP@while (true) {
            // decodeElementIndex returns -1 (CompositeDecoder.DECODE_DONE) once no elements
            // remain; any index above 5 throws UnknownFieldException.
            when (val i = composite.decodeElementIndex(descriptor)) {
                -1 -> break@LOOP
                0 -> {
                    // The earlier value is passed as previousValue, so a repeated user element is
                    // decoded with the first one available to the decoder.
                    ssoUser = composite.decodeSerializableElement(descriptor, i, SsoUser.serializer(), ssoUser)
                    seen = seen or 0x1
                }
                1 -> {
                    ubicCookie = composite.decodeStringElement(descriptor, i)
                    seen = seen or 0x2
                }
                2 -> {
                    oAuthToken = composite.decodeStringElement(descriptor, i)
                    seen = seen or 0x4
                }
                3 -> {
                    password = composite.decodeStringElement(descriptor, i)
                    seen = seen or 0x8
                }
                4 -> {
                    deviceIdentifiers = composite.decodeSerializableElement(descriptor, i, DeviceIdentifiersSerializer, deviceIdentifiers)
                    seen = seen or 0x10
                }
                5 -> {
                    isNewAccount = composite.decodeBooleanElement(descriptor, i)
                    seen = seen or 0x20
                }
                else -> throw UnknownFieldException(i)
            }
        }
        composite.endStructure(descriptor)
        // 0x3f has bits 0 to 5 set, one per element; for example, input without password leaves
        // seen at 0x37, and throwMissingFieldException reports the password element as missing.
        if (seen != 0x3f) {
            throwMissingFieldException(seen, 0x3f, descriptor)
        }
        // The !! assertions hold because the bitmask check passed, so every nullable local was
        // assigned.
        return CookieAuthResponse(ssoUser!!, ubicCookie!!, oAuthToken!!, password!!, deviceIdentifiers!!, isNewAccount)
    }

    override fun serialize(encoder: Encoder, value: CookieAuthResponse) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        // All six elements are always written, including isNewAccount when it is false.
        composite.encodeSerializableElement(descriptor, 0, SsoUser.serializer(), value.user)
        composite.encodeStringElement(descriptor, 1, value.ubicCookie)
        composite.encodeStringElement(descriptor, 2, value.oAuthToken)
        composite.encodeStringElement(descriptor, 3, value.password)
        composite.encodeSerializableElement(descriptor, 4, DeviceIdentifiersSerializer, value.deviceIdentifiers)
        composite.encodeBooleanElement(descriptor, 5, value.isNewAccount)
        composite.endStructure(descriptor)
    }

    /**
     * CookieAuthResponse has no type parameters, so there are no serializers to supply.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
