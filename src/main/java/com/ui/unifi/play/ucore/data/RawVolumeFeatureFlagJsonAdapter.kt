/*
 * Maps RawVolumeFeatureFlag to and from a JSON object with integer keys max and min, both
 * required. fromJson collects values into nullable locals so a missing key can be told apart from
 * a present one, then builds the object. toJson writes max before min.
 */
package com.ui.unifi.play.ucore.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RawVolumeFeatureFlagJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RawVolumeFeatureFlag>() {

    private val options: JsonReader.Options = JsonReader.Options.of("max", "min")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "max")

    override fun fromJson(reader: JsonReader): RawVolumeFeatureFlag {
        var max: Int? = null
        var min: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Neither field may be JSON null; for input {"max":10,"min":null} this throws at
                // min even though max was already read.
                0 -> max = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("max", "max", reader)
                1 -> min = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("min",
                        "min", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No ordering check is made between max and min, so {"max":0,"min":5} is built exactly as
        // given.
        return RawVolumeFeatureFlag(
            max = max ?: throw Util.missingProperty("max", "max", reader),
            min = min ?: throw Util.missingProperty("min", "min", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RawVolumeFeatureFlag?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("max")
        intAdapter.toJson(writer, value_.max)
        writer.name("min")
        intAdapter.toJson(writer, value_.min)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("RawVolumeFeatureFlag").append(')')
    }
}
