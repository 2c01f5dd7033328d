/*
 * Reads and writes RawSpaceName as a one-key JSON object, translating between the Kotlin property
 * spaceName and the JSON key space_name. Any other keys in the input are skipped.
 */
package com.ui.unifi.play.ucore.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RawSpaceNameJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RawSpaceName>() {

    /**
     * Only space_name is matched, so selectName yields 0 for it and -1 for every other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("space_name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "spaceName")

    override fun fromJson(reader: JsonReader): RawSpaceName {
        var spaceName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails here, and the error message cites both the property spaceName
                // and the JSON key space_name.
                0 -> spaceName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("spaceName",
                        "space_name", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object with no space_name key, such as {}, reaches this point and fails as a missing
        // property.
        return RawSpaceName(
            spaceName = spaceName ?: throw Util.missingProperty("spaceName", "space_name",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RawSpaceName?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("space_name")
        stringAdapter.toJson(writer, value_.spaceName)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("RawSpaceName").append(')')
    }
}
