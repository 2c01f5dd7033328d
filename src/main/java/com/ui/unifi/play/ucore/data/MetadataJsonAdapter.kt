/*
 * Moshi adapter that converts Metadata to and from a JSON object with a single optional duration
 * field.
 */
package com.ui.unifi.play.ucore.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MetadataJsonAdapter(moshi: Moshi) : JsonAdapter<Metadata>() {

  override fun toString(): String = buildString(30) {
    append("GeneratedJsonAdapter(").append("Metadata").append(')')
  }

  /**
   * Lets selectName return index 0 for "duration" and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "duration",
  )

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
    Long::class.javaObjectType, emptySet(), "duration",
  )

  override fun fromJson(reader: JsonReader): Metadata {
    // Stays null when the key is absent; if the key repeats, the last value wins.
    var duration: Long? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> duration = nullableLongAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name keeps the reader positioned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Metadata(
      duration = duration,
    )
  }

  override fun toJson(writer: JsonWriter, value_: Metadata?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("duration")
    nullableLongAdapter.toJson(writer, value_.duration)
    writer.endObject()
  }
}
