/*
 * Converts Version objects to and from JSON objects for Moshi. fromJson matches each member name
 * against a fixed options list and hands category, the four string members and compliance to their
 * own nested adapters. It builds the Version only after the closing brace, so every required
 * member must have been seen by then. toJson writes all six members in one fixed order.
 */
package com.ui.unifi.play.ucore.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VersionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Version>() {
  /**
   * Option indexes follow this order, 0 for category through 5 for compliance, and the when
   * branches in fromJson depend on it, so reordering these names means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("category", "id", "name",
      "platform", "version", "compliance")

  private val nullableCategoryAdapter: JsonAdapter<Category?> =
      moshi.adapter(Category::class.java, emptySet(), "category")

  /**
   * One string adapter is shared by id, name, platform and version.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val complianceAdapter: JsonAdapter<Compliance> =
      moshi.adapter(Compliance::class.java, emptySet(), "compliance")

  override fun toString(): String = buildString(capacity = 29) {
      append("GeneratedJsonAdapter(").append("Version").append(')') }

  override fun fromJson(reader: JsonReader): Version {
    var category: Category? = null
    var id: String? = null
    var name: String? = null
    var platform: String? = null
    var version: String? = null
    var compliance: Compliance? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any name not in options; a name that appears twice simply
      // overwrites the earlier value.
      when (reader.selectName(options)) {
        // Only category accepts a JSON null; every other member throws unexpectedNull when its
        // value is null.
        0 -> category = nullableCategoryAdapter.fromJson(reader)
        1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        3 -> platform = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("platform",
            "platform", reader)
        4 -> version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
            "version", reader)
        5 -> compliance = complianceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("compliance",
            "compliance", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A member absent from the input leaves its local variable null, so missingProperty is thrown;
    // for example {"id":"a"} fails on name, while a missing category just stays null.
    return Version(
        category = category,
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        platform = platform ?: throw Util.missingProperty("platform", "platform", reader),
        version = version ?: throw Util.missingProperty("version", "version", reader),
        compliance = compliance ?: throw Util.missingProperty("compliance", "compliance", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Version?) {
    if (value_ == null) {
      // A null value is rejected here; writing an optional Version needs this adapter wrapped with
      // nullSafe, as the message says.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Members are written in the same order as the options list.
    writer.beginObject()
    writer.name("category")
    nullableCategoryAdapter.toJson(writer, value_.category)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("platform")
    stringAdapter.toJson(writer, value_.platform)
    writer.name("version")
    stringAdapter.toJson(writer, value_.version)
    writer.name("compliance")
    complianceAdapter.toJson(writer, value_.compliance)
    writer.endObject()
  }
}
