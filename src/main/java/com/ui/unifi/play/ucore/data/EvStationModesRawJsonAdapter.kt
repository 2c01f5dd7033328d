/*
 * Converts EvStationModesRaw to and from JSON and keeps the class's default list when the enum key
 * is missing. mask0 records which parameters were read. If enum was seen, the normal constructor
 * runs. Otherwise a reflective constructor that takes a bit mask applies the default.
 */
package com.ui.unifi.play.ucore.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class EvStationModesRawJsonAdapter(moshi: Moshi) : JsonAdapter<EvStationModesRaw>() {
   private val options: JsonReader.Options = JsonReader.Options.of("enum")

   private val nullableListOfEVStationModeAdapter: JsonAdapter<List<EVStationMode>?> =
         moshi.adapter(Types.newParameterizedType(List::class.java, EVStationMode::class.java),
         emptySet(), "enum")

   /**
    * Holds the reflective constructor after its first lookup; Volatile makes the stored reference
    * visible across threads, and a race at most repeats the lookup.
    */
   @Volatile
   private var constructorRef: Constructor<EvStationModesRaw>? = null

   public override fun fromJson(reader: JsonReader): EvStationModesRaw {
      var `enum`: List<EVStationMode>? = null
      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
         when (reader.selectName(options)) {
            -1 -> {
               reader.skipName()
               reader.skipValue()
            }
            0 -> {
               `enum` = nullableListOfEVStationModeAdapter.fromJson(reader)
               // Clearing bit 0 marks enum as supplied even when the JSON value is null, so an
               // explicit null is kept instead of being replaced by the default.
               mask0 = mask0 and 0x00000001.inv()
            }
         }
      }
      reader.endObject()
      // 0xfffffffe means only bit 0 was cleared, so enum was present. With {}, mask0 stays -1 and
      // bit 0 stays set, so the default empty list is used.
      if (mask0 == 0xfffffffe.toInt()) {
         return EvStationModesRaw(
               enum = `enum`
         )
      } else {
         val localConstructorRef = this.constructorRef ?: EvStationModesRaw::class.java.getDeclaredConstructor(List::class.java,
               Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
         }
         return localConstructorRef.newInstance(
               `enum`,
               mask0,
               null
         )
      }
   }

   public override fun toJson(writer: JsonWriter, `value`: EvStationModesRaw?) {
      if (`value` == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("enum")
      nullableListOfEVStationModeAdapter.toJson(writer, value.enum)
      writer.endObject()
   }

   public override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(EvStationModesRaw)") }
}
