/*
 * Moshi adapter for DevicePinDto: fromJson reads an object with the string fields deviceId and pin
 * in any order, and toJson writes them back in that fixed order. Both fields are required and must
 * not be null.
 */
package com.ui.unifi.play.adminlock.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DevicePinDtoJsonAdapter(moshi: Moshi) :
   JsonAdapter<DevicePinDto>() {
   /**
    * The indexes match the when branches in fromJson: 0 is deviceId and 1 is pin.
    */
   private val options: JsonReader.Options =
      JsonReader.Options.of("deviceId", "pin")

   private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "deviceId")

   override fun fromJson(reader: JsonReader): DevicePinDto {
      var deviceId: String? = null
      var pin: String? = null
      reader.beginObject()

      while (reader.hasNext()) {
         // selectName returns -1 for a key that is not in options; that key and its value are
         // skipped, so extra fields are tolerated.
         when (reader.selectName(options)) {
            -1 -> {
               reader.skipName()
               reader.skipValue()
            }

            0 -> {
               // An explicit JSON null throws here, and if a key appears twice the later value
               // wins.
               deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                  "deviceId",
                  "deviceId",
                  reader
               )
            }

            1 -> {
               pin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                  "pin",
                  "pin",
                  reader
               )
            }
         }
      }
      reader.endObject()
      // Absent fields throw only after the whole object has been read; for example {"pin":"1"}
      // fails because deviceId is missing.
      val missing_deviceId = deviceId ?: throw Util.missingProperty(
         "deviceId",
         "deviceId",
         reader
      )
      val missing_pin = pin ?: throw Util.missingProperty("pin", "pin", reader)
      return DevicePinDto(missing_deviceId, missing_pin)
   }

   override fun toJson(
      writer: JsonWriter,
      value: DevicePinDto?
   ) {
      if (value == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("deviceId")
      stringAdapter.toJson(writer, value.deviceId)
      writer.name("pin")
      stringAdapter.toJson(writer, value.pin)
      writer.endObject()
   }

   override fun toString(): String {
      val rawString = "GeneratedJsonAdapter(DevicePinDto)"
      return rawString
   }
}
