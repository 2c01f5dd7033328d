/*
 * Converts ExceptionMetadata to and from a JSON object holding a single required "type" string,
 * with Moshi's String adapter reading and writing the value. Writing always emits exactly that one
 * name, while reading accepts the fields in any order alongside extra ones and only builds the
 * result after the object is closed.
 */
package com.ui.unifi.play.ucore.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ExceptionMetadataJsonAdapter(moshi: Moshi) : JsonAdapter<ExceptionMetadata>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "type"
    )

    override fun toJson(writer: JsonWriter, value: ExceptionMetadata?) {
        if (value == null) {
            // A null top-level value is rejected here, so callers needing null output must use the
            // nullSafe wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ExceptionMetadata {
        reader.beginObject()
        var type: String? = null
        while (reader.hasNext()) {
            // selectName returns the index of "type" in options (0), or -1 for any other name,
            // whose name and value are then both skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    type = stringAdapter.fromJson(reader)
                      ?: throw Util.unexpectedNull("type", "type", reader)
                }
            }
        }
        reader.endObject()
        // A missing "type" fails here, after the whole object is consumed, whereas an explicit
        // JSON null already failed inside the loop.
        return ExceptionMetadata(
              type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ExceptionMetadata").append(')')
    }
}
