/*
 * Converts Category to and from a JSON object with id, name and parent. fromJson accepts keys in
 * any order and skips unknown ones. It rejects an explicit null for id or name at once, and only
 * after endObject reports an id or name that is absent. parent is read through the Moshi adapter
 * for Category, so nested parent objects are parsed recursively to any depth. toJson writes the
 * three names in a fixed order.
 */
package com.ui.unifi.play.ucore.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class CategoryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Category>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "parent")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Obtained from Moshi when this adapter is built, and typed as nullable so that the top-level
   * category can have no parent.
   */
  private val nullableCategoryAdapter: JsonAdapter<Category?> =
      moshi.adapter(Category::class.java, emptySet(), "parent")

  override fun toString(): String = "GeneratedJsonAdapter(Category)"

  override fun fromJson(reader: JsonReader): Category {
    var id: String? = null
    var name: String? = null
    var parent: Category? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
        // An absent parent and a JSON null both leave parent null.
        2 -> parent = nullableCategoryAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The missing checks run only here, so the same error is raised whichever order the keys came
    // in.
    return Category(
        id = id ?: throw missingProperty("id", "id", reader),
        name = name ?: throw missingProperty("name", "name", reader),
        parent = parent
    )
  }

  override fun toJson(writer: JsonWriter, value_: Category?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("parent")
    nullableCategoryAdapter.toJson(writer, value_.parent)
    writer.endObject()
  }
}
