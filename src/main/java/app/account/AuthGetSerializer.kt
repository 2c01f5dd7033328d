/*
 * Serializer for AuthGetRequest with two required string elements: accountId at index 0 and
 * authType at index 1. Decoding reads element indices until the decoder reports the end and
 * records in a bitmask which fields arrived. It then passes that mask with both values to the
 * AuthGetRequest constructor. Encoding writes the shared base-request fields first, then both
 * strings in index order.
 */
package app.account

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object AuthGetSerializer : GeneratedSerializer<AuthGetRequest> {

	/**
	 * The order of the addElement calls fixes the indices that deserialize and serialize rely on,
	 * so reordering them changes which field each index decodes or encodes.
	 */
	private val serialDescriptor: PluginGeneratedSerialDescriptor =
		PluginGeneratedSerialDescriptor("com.ui.sso.api.UiAccountApiRequest.AuthGet", this, 2).also {
			it.addElement("accountId", false)
			it.addElement("authType", false)
		}

	override val descriptor: SerialDescriptor
		get() = serialDescriptor

	override fun childSerializers(): Array<KSerializer<*>> {
		return arrayOf(String.serializer(), String.serializer())
	}

	override fun deserialize(decoder: Decoder): AuthGetRequest {
		val pluginGeneratedSerialDescriptor = serialDescriptor
		val input = decoder.beginStructure(pluginGeneratedSerialDescriptor)
		var reading = true
		var accountId: String? = null
		var authType: String? = null
		// Bit 1 marks accountId and bit 2 marks authType; for example, only accountId seen gives 1
		// and both seen give 3.
		var seen = 0
		while (reading) {
			val index = input.decodeElementIndex(pluginGeneratedSerialDescriptor)
			// -1 is the decoder's end-of-structure signal, which stops the loop.
			if (index != -1) {
				if (index == 0) {
					accountId = input.decodeStringElement(pluginGeneratedSerialDescriptor, 0)
					seen = seen or 1
				} else if (index != 1) {
					// Any index other than 0 or 1 is outside the descriptor and fails decoding.
					throw UnknownFieldException(index)
				} else {
					authType = input.decodeStringElement(pluginGeneratedSerialDescriptor, 1)
					seen = seen or 2
				}
			} else {
				reading = false
			}
		}
		input.endStructure(pluginGeneratedSerialDescriptor)
		// Either field may still be null here; the mask tells the constructor which ones were
		// actually read.
		return AuthGetRequest(seen, accountId, authType)
	}

	override fun serialize(encoder: Encoder, value: AuthGetRequest) {
		val pluginGeneratedSerialDescriptor = serialDescriptor
		val output = encoder.beginStructure(pluginGeneratedSerialDescriptor)
		// Writes the fields shared by all account requests
		BaseAccountRequest.writeSelf(value, output, pluginGeneratedSerialDescriptor)
		output.encodeStringElement(pluginGeneratedSerialDescriptor, 0, value.accountId)
		output.encodeStringElement(pluginGeneratedSerialDescriptor, 1, value.authType)
		output.endStructure(pluginGeneratedSerialDescriptor)
	}

	override fun typeParametersSerializers(): Array<KSerializer<*>> {
		return emptyArray()
	}
}
