/*
 * Reads and writes EthernetDiscoveredDevice as a flat JSON object of seven fields, all required
 * and non-null. fromJson collects each recognised key into a nullable local and skips all others.
 * It builds the device only once the object ends, so keys may arrive in any order, and a repeated
 * key keeps its last value. toJson writes the same seven names in constructor order. Values the
 * class derives itself, such as hostname or extraInfo, are neither read nor written.
 */
package com.ui.unifi.play.ucore.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EthernetDiscoveredDeviceJsonAdapter(moshi: Moshi) : JsonAdapter<EthernetDiscoveredDevice>()
      {
   /**
    * A name's position in this list is the number selectName returns, and the when branches below
    * depend on that order: id is 0 and platform is 6.
    */
   private val options: JsonReader.Options = JsonReader.Options.of("id", "firmware", "ip", "mac",
         "state", "name", "platform")

   /**
    * A single String adapter is shared by all six string fields.
    */
   private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

   private val deviceStateAdapter: JsonAdapter<DeviceState> =
         moshi.adapter(DeviceState::class.java, emptySet(), "state")

   public override fun fromJson(reader: JsonReader): EthernetDiscoveredDevice {
      var id: String? = null
      var firmware: String? = null
      var ip: String? = null
      var mac: String? = null
      var state: DeviceState? = null
      var name: String? = null
      var platform: String? = null
      reader.beginObject()
      while (reader.hasNext()) {
         when (reader.selectName(options)) {
            -1 -> {
               reader.skipName()
               reader.skipValue()
            }
            0 -> {
               // A JSON null for a key that is present fails at once, before any later keys are
               // read.
               id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
            }
            1 -> {
               firmware = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firmware",
               "firmware", reader)
            }
            2 -> {
               ip = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ip", "ip", reader)
            }
            3 -> {
               mac = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mac", "mac", reader)
            }
            4 -> {
               state = deviceStateAdapter.fromJson(reader) ?:
                     throw Util.unexpectedNull("state", "state", reader)
            }
            5 -> {
               name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
            }
            6 -> {
               platform = stringAdapter.fromJson(reader) ?:
                     throw Util.unexpectedNull("platform", "platform", reader)
            }
         }
      }
      reader.endObject()
      // Each missing key is reported by its own exception; with {"id":"a"} the first check to fail
      // is firmware.
      return EthernetDiscoveredDevice(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            firmware = firmware ?: throw Util.missingProperty("firmware", "firmware", reader),
            ip = ip ?: throw Util.missingProperty("ip", "ip", reader),
            mac = mac ?: throw Util.missingProperty("mac", "mac", reader),
            state = state ?: throw Util.missingProperty("state", "state", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            platform = platform ?: throw Util.missingProperty("platform", "platform", reader),
      )
   }

   /**
    * A null device is rejected rather than written as JSON null.
    */
   public override fun toJson(writer: JsonWriter, `value`: EthernetDiscoveredDevice?) {
      if (`value` == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("id")
      stringAdapter.toJson(writer, value.id)
      writer.name("firmware")
      stringAdapter.toJson(writer, value.firmware)
      writer.name("ip")
      stringAdapter.toJson(writer, value.ip)
      writer.name("mac")
      stringAdapter.toJson(writer, value.mac)
      writer.name("state")
      // state is written through the DeviceState adapter, so its JSON form is whatever that
      // adapter produces.
      deviceStateAdapter.toJson(writer, value.state)
      writer.name("name")
      stringAdapter.toJson(writer, value.name)
      writer.name("platform")
      stringAdapter.toJson(writer, value.platform)
      writer.endObject()
   }

   public override fun toString(): String = buildString(46) { append("GeneratedJsonAdapter(EthernetDiscoveredDevice)") }
}
