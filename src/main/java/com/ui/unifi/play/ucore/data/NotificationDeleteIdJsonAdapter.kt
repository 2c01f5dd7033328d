/*
 * Moshi adapter that reads and writes NotificationDeleteId as a JSON object whose id string is
 * required and non-null.
 */
package com.ui.unifi.play.ucore.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NotificationDeleteIdJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationDeleteId>() {

  override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(").append("NotificationDeleteId").append(')')
  }

  private val options: JsonReader.Options = JsonReader.Options.of(
    "id",
  )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
    String::class.java, emptySet(), "id",
  )

  override fun fromJson(reader: JsonReader): NotificationDeleteId {
    var id: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for id throws at once via unexpectedNull, rather than being
        // treated as missing.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
          "id", "id", reader
        )

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped, so {"id":"a","x":1} still yields id "a".
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NotificationDeleteId(
      id = id ?: throw Util.missingProperty("id", "id", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value_: NotificationDeleteId?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
