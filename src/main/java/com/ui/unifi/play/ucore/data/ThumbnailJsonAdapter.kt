/*
 * Converts Thumbnail objects to and from JSON objects with six fields. fromJson reads the fields
 * in any order into nullable locals and builds the Thumbnail only after the object is closed,
 * failing if any field is absent. toJson writes the fields in a fixed order. Both directions use
 * the per-type adapters taken from Moshi at construction, so longAdapter serves both idx and size
 * and stringAdapter serves id, mime and path.
 */
package com.ui.unifi.play.ucore.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

import com.squareup.moshi.internal.Util


class ThumbnailJsonAdapter(moshi: Moshi) : JsonAdapter<Thumbnail>() {
    /**
     * The index order here must match the when branches in fromJson: selectName returns 0 for "id"
     * through 5 for "size".
     */
    private val options: Options = Options.of("id", "idx", "isPreset", "mime", "path", "size")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "idx")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isPreset")
    override fun fromJson(reader: JsonReader): Thumbnail? {
        var id: String? = null
        var idx: Long? = null
        var isPreset: Boolean? = null
        var mime: String? = null
        var path: String? = null
        var size: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 for names not in options, and skipping both the name
                    // and its value lets unknown keys pass without error.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for a known field throws here, while an absent field is
                // caught only after the loop; if a key appears twice, the later value wins.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> idx = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("idx", "idx", reader)
                2 -> isPreset = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isPreset", "isPreset", reader)
                3 -> mime = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("mime", "mime", reader)
                4 -> path = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("path", "path", reader)
                5 -> size = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("size", "size", reader)
            }
        }
        reader.endObject()
        // A field still null at this point means its key never appeared, so construction stops
        // with a missing-property error naming that field.
        return Thumbnail(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            idx = idx ?: throw Util.missingProperty("idx", "idx", reader),
            isPreset = isPreset ?: throw Util.missingProperty("isPreset", "isPreset", reader),
            mime = mime ?: throw Util.missingProperty("mime", "mime", reader),
            path = path ?: throw Util.missingProperty("path", "path", reader),
            size = size ?: throw Util.missingProperty("size", "size", reader)
        )
    }

    /**
     * Rejects a null value rather than writing JSON null, so nullable use needs the nullSafe
     * wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: Thumbnail?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("idx")
        longAdapter.toJson(writer, value_.idx)
        writer.name("isPreset")
        booleanAdapter.toJson(writer, value_.isPreset)
        writer.name("mime")
        stringAdapter.toJson(writer, value_.mime)
        writer.name("path")
        stringAdapter.toJson(writer, value_.path)
        writer.name("size")
        longAdapter.toJson(writer, value_.size)
        writer.endObject()
    }

    /**
     * The capacity of 31 equals the exact length of the appended label.
     */
    override fun toString(): String {
        return StringBuilder(31).append("GeneratedJsonAdapter(Thumbnail)").toString()
    }
}
