/*
 * Converts Screen.AudioSource to and from a JSON object with one required string, "source".
 * Reading matches names against a prepared option table, skips unknown ones, and rejects a null or
 * absent value, while writing emits just that property.
 */
package com.ui.unifi.play.navigation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Screen_AudioSourceJsonAdapter(moshi: Moshi) : JsonAdapter<Screen.AudioSource>() {
    /**
     * selectName returns 0 for "source" and -1 for any other name, which the branches below switch
     * on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("source")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "source",
    )

    override fun fromJson(reader: JsonReader): Screen.AudioSource {
        var source: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    source = stringAdapter.fromJson(reader)
                    // An explicit JSON null fails at once with the reader's path; absence can only
                    // be detected after the object ends.
                    if (source == null) {
                        throw Util.unexpectedNull(
                            "source",
                            "source",
                            reader,
                        )
                    }
                }
            }
        }
        reader.endObject()
        if (source == null) {
            throw Util.missingProperty("source", "source", reader)
        }
        return Screen.AudioSource(source)
    }

    override fun toJson(writer: JsonWriter, value_: Screen.AudioSource?) {
        // Only non-null values can be written; to emit null, wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("source")
        stringAdapter.toJson(writer, value_.source)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(40) { append("GeneratedJsonAdapter(Screen.AudioSource)") }
}
