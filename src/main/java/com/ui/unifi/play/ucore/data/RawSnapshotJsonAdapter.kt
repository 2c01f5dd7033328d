/*
 * Converts RawSnapshot to and from JSON objects keyed state, favicon, title and url. fromJson
 * reads the fields in any order into local nullables and then builds the object. toJson always
 * writes all four keys in a fixed order and emits null for absent optional values. Only state is
 * required.
 */
package com.ui.unifi.play.ucore.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RawSnapshotJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RawSnapshot>() {

    /**
     * The index order here must match the when branches in fromJson: state is 0, favicon 1, title
     * 2, url 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("state",
        "favicon",
        "title",
        "url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "state")

    /**
     * One nullable adapter serves favicon, title and url.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "favicon")

    override fun fromJson(reader: JsonReader): RawSnapshot {
        var state: String? = null
        var favicon: String? = null
        var title: String? = null
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for state fails here at once. A missing state key fails
                // only after the whole object is read. If a key repeats, the last value wins.
                0 -> state = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state",
                        "state", reader)

                1 -> favicon = nullableStringAdapter.fromJson(reader)
                2 -> title = nullableStringAdapter.fromJson(reader)
                3 -> url = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RawSnapshot(
            state = state ?: throw Util.missingProperty("state", "state", reader),
            favicon = favicon,
            title = title,
            url = url
        )
    }

    /**
     * A null RawSnapshot is rejected rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: RawSnapshot?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("state")
        stringAdapter.toJson(writer, value_.state)
        writer.name("favicon")
        nullableStringAdapter.toJson(writer, value_.favicon)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("RawSnapshot").append(')')
    }
}
