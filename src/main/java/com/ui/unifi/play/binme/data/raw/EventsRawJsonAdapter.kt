/*
 * Converts EventsRaw to and from a JSON object with one schedules key, leaving element parsing to
 * a Moshi list adapter for ScheduleRaw. Reading starts with the list null, sets it only on a
 * matching key and skips all others, so a missing schedules key yields a null list.
 */
package com.ui.unifi.play.binme.data.raw

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class EventsRawJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<EventsRaw>() {
  private val options: JsonReader.Options = JsonReader.Options.of("schedules")

  private val nullableListOfScheduleRawAdapter: JsonAdapter<List<ScheduleRaw>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ScheduleRaw::class.java),
      emptySet(), "schedules")

  public override fun toJson(writer: JsonWriter, value: EventsRaw?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("schedules")
    // A null list reaches the list adapter as is; that adapter is null-safe and emits JSON null.
    nullableListOfScheduleRawAdapter.toJson(writer, value.schedules)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): EventsRaw {
    var schedules: List<ScheduleRaw>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is schedules, the only name in options; -1 leaves both the unknown name and its
      // value to be skipped.
      when (reader.selectName(options)) {
        0 -> {
          schedules = nullableListOfScheduleRawAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return EventsRaw(
      schedules = schedules,
    )
  }

  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("EventsRaw").append(')') }
}
