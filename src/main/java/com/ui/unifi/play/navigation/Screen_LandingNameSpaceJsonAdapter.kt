/*
 * Reads and writes Screen.LandingNameSpace as a JSON object holding only a consoleId string. Names
 * are looked up through the options table, the consoleId value is decoded by a string adapter
 * obtained once from Moshi, and any unknown name is skipped together with its value. Serializing
 * writes the same single field.
 */
package com.ui.unifi.play.navigation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
public class Screen_LandingNameSpaceJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Screen.LandingNameSpace>() {
  private val options: JsonReader.Options = JsonReader.Options.of("consoleId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "consoleId")

  public override fun fromJson(reader: JsonReader): Screen.LandingNameSpace {
    var consoleId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null value throws unexpectedNull, so consoleId can never be null in the result.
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
    // An object that has no consoleId key, such as {}, throws missingProperty here.
    return Screen.LandingNameSpace(
      consoleId = consoleId ?: throw Util.missingProperty("consoleId", "consoleId", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, value: Screen.LandingNameSpace?) {
    // A null value is rejected; wrapping the adapter with nullSafe() writes JSON null instead.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("consoleId")
    stringAdapter.toJson(writer, value.consoleId)
    writer.endObject()
  }

  /**
   * 45 is the exact length: 21 + 23 + 1 characters.
   */
  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("Screen.LandingNameSpace").append(')') }
}
