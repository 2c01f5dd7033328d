/*
 * Converts WifiInfo to and from JSON with Moshi's streaming reader and writer. The constructor
 * resolves one delegate adapter per distinct field type from the supplied Moshi instance, and both
 * toJson and fromJson hand each field to its matching delegate. fromJson reads keys in any order
 * into nullable locals and builds WifiInfo only after the object closes. A missing or null
 * required field then fails with a JsonDataException, while authSuites may be absent or null.
 */
package com.ui.unifi.play.model.repository.ble.command

import com.ui.unifi.play.model.repository.ble.command.ScanWifiCommand.WifiInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ScanWifiCommand_WifiInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WifiInfo>() {
  /**
   * selectName returns the index of a key in this table, and the when branches in fromJson match
   * on that index, so this order must stay in step with those branches; any other key yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("authSuites", "channel",
      "encryption", "essid", "frequency", "mac", "quality", "signal")

  /**
   * authSuites is the only list allowed to be null, so it gets its own nullable adapter; frequency
   * and mac share the non-null list adapter below.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "authSuites")

  private val listOfIntAdapter: JsonAdapter<List<Int>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "channel")

  /**
   * One adapter is shared by encryption, essid and quality.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "encryption")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "frequency")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
      "signal")

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("ScanWifiCommand.WifiInfo").append(')') }

  /**
   * A null WifiInfo throws instead of being written as JSON null; keys are written in the same
   * order as the options table.
   */
  override fun toJson(writer: JsonWriter, value_: WifiInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("authSuites")
    nullableListOfStringAdapter.toJson(writer, value_.authSuites)
    writer.name("channel")
    listOfIntAdapter.toJson(writer, value_.channel)
    writer.name("encryption")
    stringAdapter.toJson(writer, value_.encryption)
    writer.name("essid")
    stringAdapter.toJson(writer, value_.essid)
    writer.name("frequency")
    listOfStringAdapter.toJson(writer, value_.frequency)
    writer.name("mac")
    listOfStringAdapter.toJson(writer, value_.mac)
    writer.name("quality")
    stringAdapter.toJson(writer, value_.quality)
    writer.name("signal")
    floatAdapter.toJson(writer, value_.signal)
    writer.endObject()
  }

  /**
   * Each required local stays null until its key is seen. For example,
   * {"essid":"Lab","signal":-60} reaches the constructor with channel still null and fails there
   * on missingProperty("channel").
   */
  override fun fromJson(reader: JsonReader): WifiInfo {
    var authSuites: List<String>? = null
    var channel: List<Int>? = null
    var encryption: String? = null
    var essid: String? = null
    var frequency: List<String>? = null
    var mac: List<String>? = null
    var quality: String? = null
    var signal: Float? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null is accepted only for this key.
        0 -> authSuites = nullableListOfStringAdapter.fromJson(reader)
        // A key that is present but null fails here at once with unexpectedNull, before the rest
        // of the object is read.
        1 -> channel = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channel",
            "channel", reader)
        2 -> encryption = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("encryption",
            "encryption", reader)
        3 -> essid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("essid", "essid",
            reader)
        4 -> frequency = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("frequency",
            "frequency", reader)
        5 -> mac = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mac", "mac",
            reader)
        6 -> quality = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quality",
            "quality", reader)
        7 -> signal = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("signal", "signal",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value leaves the reader at the next key, so extra
          // fields in the response do not break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The required fields are checked in declaration order, so when several are missing, the error
    // names the earliest one.
    return WifiInfo(
        authSuites = authSuites,
        channel = channel ?: throw Util.missingProperty("channel", "channel", reader),
        encryption = encryption ?: throw Util.missingProperty("encryption", "encryption", reader),
        essid = essid ?: throw Util.missingProperty("essid", "essid", reader),
        frequency = frequency ?: throw Util.missingProperty("frequency", "frequency", reader),
        mac = mac ?: throw Util.missingProperty("mac", "mac", reader),
        quality = quality ?: throw Util.missingProperty("quality", "quality", reader),
        signal = signal ?: throw Util.missingProperty("signal", "signal", reader)
    )
  }
}
