/*
 * Converts between a JSON object with keys err, type and data and ResponseExceptionData<T>, using
 * a Moshi adapter built for the single type argument T to handle err and a nullable String adapter
 * to handle type and data. fromJson accepts keys in any order and skips unknown ones; err must be
 * present and non-null, while type and data may be null or absent. toJson always writes all three
 * keys in the order err, type, data.
 */
package com.ui.unifi.play.ucore.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

class ResponseExceptionDataJsonAdapter<T>(
  moshi: Moshi,
  types: Array<Type>
) : JsonAdapter<ResponseExceptionData<T>>() {
  init {
    // types[0] is read below to build the err adapter, so a count other than one, such as two,
    // fails here first.
    require(types.size == 1) {
        "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
    }
  }

  /**
   * The index of each name here is what selectName returns, so 0 is err, 1 is type and 2 is data
   * in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("err", "type", "data")

  private val tNullableAnyAdapter: JsonAdapter<T> = moshi.adapter(
      types[0],
      emptySet(), "err")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "type")

  override fun fromJson(reader: JsonReader): ResponseExceptionData<T> {
    reader.beginObject()
    var err: T? = null
    var type: String? = null
    var data: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for err throws at once, even though the local variable is nullable.
        0 -> err = tNullableAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("err",
            "err", reader)
        1 -> type = nullableStringAdapter.fromJson(reader)
        2 -> data = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue drops the whole value, including any nested object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent err throws missingProperty, while an absent type or data stays null.
    return ResponseExceptionData<T>(
        err = err ?: throw Util.missingProperty("err", "err", reader),
        type = type,
        data = data
    )
  }

  override fun toJson(writer: JsonWriter, value_: ResponseExceptionData<T>?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("err")
    tNullableAnyAdapter.toJson(writer, value_.err)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("data")
    nullableStringAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ResponseExceptionData)"
}
