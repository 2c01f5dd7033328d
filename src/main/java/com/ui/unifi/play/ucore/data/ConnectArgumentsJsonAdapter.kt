/*
 * Converts ConnectArguments to and from a JSON object with the keys title and properties. Each
 * value is handled by an adapter obtained from the Moshi instance when the adapter is built.
 * Writing names both fields, and whether null values appear in the output depends on the writer's
 * serializeNulls setting. Reading accepts the keys in any order, leaves absent ones null and skips
 * unknown keys.
 */
package com.ui.unifi.play.ucore.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@OptIn(ExperimentalStdlibApi::class)
internal class ConnectArgumentsJsonAdapter(
	moshi: Moshi
) : JsonAdapter<ConnectArguments>() {
	private val options = JsonReader.Options.of("title", "properties")

	private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "title")

	private val nullableConnectPropertiesAdapter = moshi.adapter<ConnectProperties?>(ConnectProperties::class.java,
			emptySet(), "properties")

	override fun toJson(writer: JsonWriter, value_: ConnectArguments?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}

		writer.beginObject()
		writer.name("title")
		nullableStringAdapter.toJson(writer, value_.title)
		writer.name("properties")
		nullableConnectPropertiesAdapter.toJson(writer, value_.properties)
		writer.endObject()
	}

	override fun fromJson(reader: JsonReader): ConnectArguments {
		var title: String? = null
		var properties: ConnectProperties? = null
		reader.beginObject()
		while (reader.hasNext()) {
			// selectName returns 0 for title, 1 for properties and -1 for any other key. If a key
			// repeats, its later value overwrites the earlier one.
			when (reader.selectName(options)) {
				0 -> title = nullableStringAdapter.fromJson(reader)
				1 -> properties = nullableConnectPropertiesAdapter.fromJson(reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		return ConnectArguments(
				title = title,
				properties = properties
		)
	}

	override fun toString(): String = buildString(38) {
		append("GeneratedJsonAdapter(").append("ConnectArguments").append(')')
	}
}
