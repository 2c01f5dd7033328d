/*
 * Converts ErrorInfo to and from a JSON object with a single code field, and hands the value
 * itself to the Moshi adapter for ErrorCode. Reading skips unknown keys, keeps the last code seen,
 * and fails on a null or absent code.
 */
package com.ui.unifi.play.ucore.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ErrorInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorInfo>() {
   /**
    * selectName returns 0 for the code key and -1 for any other key.
    */
   private val options: JsonReader.Options = JsonReader.Options.of("code")

   private val errorCodeAdapter: JsonAdapter<ErrorCode> = moshi.adapter(ErrorCode::class.java,
         emptySet(), "code")

   public override fun fromJson(reader: JsonReader): ErrorInfo {
      var code: ErrorCode? = null
      reader.beginObject()
      while (reader.hasNext()) {
         when (reader.selectName(options)) {
            -1 -> {
               reader.skipName()
               reader.skipValue()
            }
            0 -> {
               code = errorCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code",
               "code", reader)
            }
         }
      }
      reader.endObject()
      // An object with no code key, such as {}, throws here after the whole object has been read.
      return ErrorInfo(code = code ?: throw Util.missingProperty("code", "code", reader))
   }

   public override fun toJson(writer: JsonWriter, `value`: ErrorInfo?) {
      if (`value` == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("code")
      errorCodeAdapter.toJson(writer, value.code)
      writer.endObject()
   }

   public override fun toString(): String = buildString(31) { append("GeneratedJsonAdapter(ErrorInfo)") }
}
