/*
 * Converts ActionsRaw to and from a JSON object with one devices key, handing the array itself to
 * a Moshi list adapter for EventDeviceRaw elements. Reading starts with the field null, fills it
 * only when the key matches, and skips any other key, so a missing devices key gives a null list
 * rather than an error.
 */
package com.ui.unifi.play.binme.data.raw

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ActionsRawJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ActionsRaw>() {
  private val options: JsonReader.Options = JsonReader.Options.of("devices")

  private val nullableListOfEventDeviceRawAdapter:
      JsonAdapter<List<EventDeviceRaw>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      EventDeviceRaw::class.java), emptySet(), "devices")

  public override fun toJson(writer: JsonWriter, value: ActionsRaw?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("devices")
    // A null list is handed on unchanged; the list adapter Moshi returns is null-safe and writes
    // JSON null for it.
    nullableListOfEventDeviceRawAdapter.toJson(writer, value.devices)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): ActionsRaw {
    var devices: List<EventDeviceRaw>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's index in options, so 0 is devices; -1 means no match and the
      // name is still unread, so it and its value must both be skipped.
      when (reader.selectName(options)) {
        0 -> {
          devices = nullableListOfEventDeviceRawAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ActionsRaw(
      devices = devices,
    )
  }

  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("ActionsRaw").append(')') }
}
