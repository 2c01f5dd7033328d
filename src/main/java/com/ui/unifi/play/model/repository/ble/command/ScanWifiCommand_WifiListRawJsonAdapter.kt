/*
 * Converts WifiListRaw to and from a JSON object whose only recognised key is aplist. Each element
 * is handed to the WifiInfo adapter that Moshi resolves for List<WifiInfo>. fromJson ignores other
 * keys and requires aplist to be present and non-null. A failure inside any single WifiInfo
 * propagates out and aborts the whole list.
 */
package com.ui.unifi.play.model.repository.ble.command

import com.ui.unifi.play.model.repository.ble.command.ScanWifiCommand.WifiInfo
import com.ui.unifi.play.model.repository.ble.command.ScanWifiCommand.WifiListRaw
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ScanWifiCommand_WifiListRawJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WifiListRaw>() {
  /**
   * Index 0 maps to the property apList; the JSON key is lowercase aplist while the property is
   * camel case.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("aplist")

  private val listOfWifiInfoAdapter: JsonAdapter<List<WifiInfo>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, WifiInfo::class.java),
      emptySet(), "apList")

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("ScanWifiCommand.WifiListRaw").append(')') }

  override fun toJson(writer: JsonWriter, value_: WifiListRaw?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("aplist")
    // Writes under aplist, the same key fromJson reads, so output can be read back.
    listOfWifiInfoAdapter.toJson(writer, value_.apList)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): WifiListRaw {
    var apList: List<WifiInfo>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty array gives an empty list and passes, while a null value throws, naming both
        // apList and aplist.
        0 -> apList = listOfWifiInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("apList",
            "aplist", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"count":3} skips count and then fails here with missingProperty because aplist
    // never appeared.
    return WifiListRaw(
        apList = apList ?: throw Util.missingProperty("apList", "aplist", reader)
    )
  }
}
