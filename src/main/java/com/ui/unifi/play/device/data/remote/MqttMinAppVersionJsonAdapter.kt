/*
 * Reads and writes MqttMinAppVersion as a JSON object with channel, android and ios string fields.
 * fromJson matches each name against a prebuilt options table and keeps each value in a local. It
 * skips unknown names and builds the object only after the whole JSON object is consumed, so the
 * three keys may come in any order. toJson writes the three fields in a fixed order through the
 * same string adapter.
 */
package com.ui.unifi.play.device.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class MqttMinAppVersionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MqttMinAppVersion>() {
  /**
   * selectName returns this list's index, 0 to 2, or -1 for an unlisted name, and the when
   * branches depend on that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("channel", "android", "ios")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "channel")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("MqttMinAppVersion").append(')')
  }

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): MqttMinAppVersion {
      var channel: String? = null
      var android: String? = null
      var ios: String? = null
      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              // A JSON null for a known key fails at once, a missing key only at construction
              // below, and a repeated key keeps its last value.
              0 -> channel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channel",
                  "channel", reader)
              1 -> android = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("android",
                  "android", reader)
              2 -> ios = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ios", "ios",
                  reader)
              -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
              }
          }
      }
      reader.endObject()
      return MqttMinAppVersion(
          channel = channel ?: throw Util.missingProperty("channel", "channel", reader),
          android = android ?: throw Util.missingProperty("android", "android", reader),
          ios = ios ?: throw Util.missingProperty("ios", "ios", reader)
      )
  }

  override fun toJson(writer: JsonWriter, value_: MqttMinAppVersion?) {
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("channel")
      stringAdapter.toJson(writer, value_.channel)
      writer.name("android")
      stringAdapter.toJson(writer, value_.android)
      writer.name("ios")
      stringAdapter.toJson(writer, value_.ios)
      writer.endObject()
  }
}
