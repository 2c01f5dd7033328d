/*
 * Converts RawModeFeatureFlag to and from a JSON object with a single "enum" key, and hands the
 * list itself to the SupportedMode list adapter obtained from Moshi.
 */
package com.ui.unifi.play.ucore.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class RawModeFeatureFlagJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RawModeFeatureFlag>() {

    private val options: JsonReader.Options = JsonReader.Options.of("enum")

    private val nullableListOfSupportedModeAdapter: JsonAdapter<List<SupportedMode>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                SupportedMode::class.java
            ),
            emptySet(),
            "enum"
        )

    override fun fromJson(reader: JsonReader): RawModeFeatureFlag {
        // Starts as an empty list, so an object without the "enum" key yields an empty list; a
        // present key replaces it with whatever the list adapter returns, and a repeated key keeps
        // the last value.
        var enum: List<SupportedMode>? = emptyList()

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> enum = nullableListOfSupportedModeAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return RawModeFeatureFlag(
            enum = enum
        )
    }

    override fun toJson(writer: JsonWriter, value_: RawModeFeatureFlag?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // The key is always written, and a null list is passed to the list adapter as it is.
        writer.name("enum")
        nullableListOfSupportedModeAdapter.toJson(writer, value_.enum)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RawModeFeatureFlag)"
}
