/*
 * Converts Screen.Home to and from a JSON object with one string field, consoleId, using Moshi's
 * streaming reader and writer. fromJson matches names against the prebuilt options table and
 * passes matched values to the shared string adapter, while toJson writes the field back through
 * that same adapter.
 */
package com.ui.unifi.play.navigation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
public class Screen_HomeJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Screen.Home>() {
  /**
   * selectName returns 0 for consoleId, the only entry, and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("consoleId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "consoleId")

  public override fun fromJson(reader: JsonReader): Screen.Home {
    var consoleId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null fails here at once; if the key repeats, the last value wins.
        0 -> consoleId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("consoleId",
            "consoleId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key throws only after the whole object has been read.
    return Screen.Home(
      consoleId = consoleId ?: throw Util.missingProperty("consoleId", "consoleId", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, value: Screen.Home?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("consoleId")
    stringAdapter.toJson(writer, value.consoleId)
    writer.endObject()
  }

  /**
   * A capacity of 33 fits the 21 + 11 + 1 characters appended.
   */
  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("Screen.Home").append(')') }
}
