/*
 * Converts FileType to and from a JSON object with "id" and "name" keys, handing each field to an
 * adapter taken from the given Moshi instance. Reading accepts the keys in any order and builds
 * the FileType only after the object closes.
 */
package com.ui.unifi.play.ucore.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FileTypeJsonAdapter(moshi: Moshi) : JsonAdapter<FileType>() {

  private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val fileTypeNameAdapter: JsonAdapter<FileTypeName> = moshi.adapter(FileTypeName::class.java, emptySet(),
      "name")

  override fun fromJson(reader: JsonReader): FileType {
    var id: String? = null
    var name: FileTypeName? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for "id", 1 for "name", or -1 for any other key, which is skipped.
      when (reader.selectName(options)) {
        0 -> id= stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name= fileTypeNameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, so a missing-property error is thrown here;
    // an explicit JSON null already threw above.
    return FileType(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader)
        )
  }

  /**
   * Writes id, then name; a null value throws unless the adapter is wrapped with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: FileType?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("name")
    fileTypeNameAdapter.toJson(writer, value.name)
    writer.endObject()
  }

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("FileType").append(')')
  }
}
