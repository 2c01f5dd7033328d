/*
 * Reads and writes RawBrightnessFeatureFlag as a JSON object with integer 'max' and 'min' keys.
 * fromJson accepts the two keys in any order and skips other keys; it builds the flag only when
 * both are present and non-null. toJson writes max, then min.
 */
package com.ui.unifi.play.ucore.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RawBrightnessFeatureFlagJsonAdapter(moshi: Moshi) : JsonAdapter<RawBrightnessFeatureFlag>() {
  /**
   * Indexes 0 and 1 from selectName map to max and min in fromJson's branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("max", "min")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "max")

  override fun fromJson(reader: JsonReader): RawBrightnessFeatureFlag {
    var max: Int? = null
    var min: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null value throws right away, while a key that never appears is caught after the loop,
        // with max checked before min.
        0 -> max = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("max", "max", reader)
        1 -> min = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("min", "min", reader)
        -1 -> {
          // For {"max":100,"note":"x","min":0}, the note key is skipped, giving max 100 and min 0.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (max == null) {
      throw Util.missingProperty("max", "max", reader)
    } else if (min == null) {
      throw Util.missingProperty("min", "min", reader)
    } else {
      return RawBrightnessFeatureFlag(max = max!!.toInt(), min = min!!.toInt())
    }
  }

  override fun toJson(writer: JsonWriter, value_: RawBrightnessFeatureFlag?) {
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

  override fun toString(): String = "GeneratedJsonAdapter(RawBrightnessFeatureFlag)"
}
