/*
 * Converts EventDeviceRaw to and from a JSON object with device and shadow keys. Each key has its
 * own adapter taken from Moshi once at construction. Reading keeps the last value seen for each
 * key, leaves absent keys null, and skips unknown ones.
 */
package com.ui.unifi.play.binme.data.raw

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.ui.unifi.play.ucore.data.Shadow

class EventDeviceRawJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<EventDeviceRaw>() {
  private val options: JsonReader.Options = JsonReader.Options.of("device", "shadow")

  /**
   * The field name passed here only labels Moshi's error messages; it does not tie the adapter to
   * the device key.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "device")

  private val nullableShadowAdapter: JsonAdapter<Shadow?> =
      moshi.adapter(Shadow::class.java, emptySet(), "shadow")

  public override fun toJson(writer: JsonWriter, value: EventDeviceRaw?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in a fixed order, device then shadow; whether a null value and its name
    // appear depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("device")
    nullableStringAdapter.toJson(writer, value.device)
    writer.name("shadow")
    nullableShadowAdapter.toJson(writer, value.shadow)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): EventDeviceRaw {
    var device: String? = null
    var shadow: Shadow? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is device and 1 is shadow, following the order in options; changing that list
      // means changing these branches too.
      when (reader.selectName(options)) {
        0 -> {
          device = nullableStringAdapter.fromJson(reader)
        }
        1 -> {
          shadow = nullableShadowAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Each branch consumes exactly one value, so the reader is at the closing brace here and
    // endObject succeeds.
    reader.endObject()
    return EventDeviceRaw(
      device = device,
      shadow = shadow,
    )
  }

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("EventDeviceRaw").append(')') }
}
