/*
 * Reads and writes ConnectEnum as a JSON object with the keys type and enum, using a nullable
 * string adapter and a List<String> adapter from Moshi. The type value may be absent or null. The
 * enum value is required: reading fails if the key is missing or its value is null, so every
 * parsed ConnectEnum holds a list.
 */
package com.ui.unifi.play.ucore.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@OptIn(ExperimentalStdlibApi::class)
internal class ConnectEnumJsonAdapter(
	moshi: Moshi
) : JsonAdapter<ConnectEnum>() {
	private val options = JsonReader.Options.of("type", "enum")

	private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "type")

	private val listOfStringAdapter = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java,
			String::class.java), emptySet(), "enum")

	override fun toJson(writer: JsonWriter, value_: ConnectEnum?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}

		writer.beginObject()
		writer.name("type")
		nullableStringAdapter.toJson(writer, value_.type)
		writer.name("enum")
		listOfStringAdapter.toJson(writer, value_.enum)
		writer.endObject()
	}

	override fun fromJson(reader: JsonReader): ConnectEnum {
		var type: String? = null
		var enum: List<String>? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> type = nullableStringAdapter.fromJson(reader)
				// A JSON null for enum throws at once, even before the rest of the object is read.
				// An empty array is accepted.
				1 -> enum = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enum_", "enum", reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		return ConnectEnum(
				type = type,
				enum = enum ?: throw Util.missingProperty("enum_", "enum", reader)
		)
	}

	override fun toString(): String = buildString(33) {
		append("GeneratedJsonAdapter(").append("ConnectEnum").append(')')
	}
}
