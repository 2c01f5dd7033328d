/*
 * Converts EventRaw to and from a flat JSON object with seven keys, passing nested events and
 * actions objects to the EventsRaw and ActionsRaw adapters. One nullable adapter per value type is
 * fetched from Moshi at construction and reused for every key of that type. Reading is order
 * independent: every field starts null, matched keys overwrite it, a repeated key keeps its last
 * value, and unknown keys are skipped.
 */
package com.ui.unifi.play.binme.data.raw

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EventRawJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<EventRaw>() {
  /**
   * Position in this list defines the numbers in fromJson: id 0, name 1, icon 2, events 3, actions
   * 4, enabled 5, updatedAt 6; reordering it without changing the when branches puts values into
   * the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "name",
      "icon",
      "events",
      "actions",
      "enabled",
      "updatedAt")

  /**
   * Shared by id, name and icon; the id label is only the name used in error messages.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "id")

  private val nullableEventsRawAdapter: JsonAdapter<EventsRaw?> =
      moshi.adapter(EventsRaw::class.java, emptySet(), "events")

  private val nullableActionsRawAdapter: JsonAdapter<ActionsRaw?> =
      moshi.adapter(ActionsRaw::class.java, emptySet(), "actions")

  /**
   * javaObjectType asks for the boxed Boolean adapter, which accepts and writes JSON null; the
   * primitive one would fail on null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "enabled")

  /**
   * Boxed Long for the same reason; a fractional or out-of-range number makes reading fail instead
   * of being rounded.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "updatedAt")

  public override fun toJson(writer: JsonWriter, value: EventRaw?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All seven keys are written in this fixed order regardless of the order in which they were
    // read.
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("icon")
    nullableStringAdapter.toJson(writer, value.icon)
    writer.name("events")
    nullableEventsRawAdapter.toJson(writer, value.events)
    writer.name("actions")
    nullableActionsRawAdapter.toJson(writer, value.actions)
    writer.name("enabled")
    nullableBooleanAdapter.toJson(writer, value.enabled)
    writer.name("updatedAt")
    nullableLongAdapter.toJson(writer, value.updatedAt)
    writer.endObject()
  }

  /**
   * For example {"id":"a","extra":1,"enabled":true} skips extra and returns EventRaw with id "a",
   * enabled true and the other five fields null.
   */
  public override fun fromJson(reader: JsonReader): EventRaw {
    var id: String? = null
    var name: String? = null
    var icon: String? = null
    var events: EventsRaw? = null
    var actions: ActionsRaw? = null
    var enabled: Boolean? = null
    var updatedAt: Long? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
        }
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          icon = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          events = nullableEventsRawAdapter.fromJson(reader)
        }
        4 -> {
          actions = nullableActionsRawAdapter.fromJson(reader)
        }
        5 -> {
          enabled = nullableBooleanAdapter.fromJson(reader)
        }
        6 -> {
          updatedAt = nullableLongAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Reached only after every value has been consumed, so the reader stands at the closing brace
    // of this object.
    reader.endObject()
    return EventRaw(
      id = id,
      name = name,
      icon = icon,
      events = events,
      actions = actions,
      enabled = enabled,
      updatedAt = updatedAt,
    )
  }

  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("EventRaw").append(')') }
}
