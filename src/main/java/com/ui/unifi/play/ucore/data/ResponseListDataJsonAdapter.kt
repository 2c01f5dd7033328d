/*
 * Converts between a JSON object with keys err, type and data and ResponseListData<T>. The element
 * type comes from the constructor's single type argument and is wrapped as List<T> for the data
 * adapter. fromJson reads keys in any order and skips unknown ones; err may be null or absent, but
 * type and data must be present and non-null. toJson writes all three keys every time.
 */
package com.ui.unifi.play.ucore.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

class ResponseListDataJsonAdapter<T>(
    moshi: Moshi,
    types: Array<out Type>
) : JsonAdapter<ResponseListData<T>>() {
    init {
        // types[0] builds the List<T> adapter below, so passing zero types or more than one is
        // rejected here.
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }

    private val options: JsonReader.Options = JsonReader.Options.of("err", "type", "data")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "err")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "type")

    /**
     * For example, T of Int gives a List<Int> adapter, and Moshi converts each element with T's
     * adapter.
     */
    private val listOfTNullableAnyAdapter: JsonAdapter<List<T>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, types[0]), emptySet(),
                    "data")

    override fun fromJson(reader: JsonReader): ResponseListData<T> {
        reader.beginObject()
        var err: String? = null
        var type: String? = null
        var data_: List<T>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> err = nullableStringAdapter.fromJson(reader)
                // A JSON null for type or data throws here instead of being stored.
                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                // The reported property name is data_, matching the local variable, while the JSON
                // name is data.
                2 -> data_ = listOfTNullableAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only after endObject are the required fields checked, so a missing type or data throws
        // missingProperty.
        return ResponseListData<T>(
            err = err,
            type = type ?: throw Util.missingProperty("type", "type", reader),
            data = data_ ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ResponseListData<T>?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("err")
        // A null err is handed to the adapter as is, so the output keeps the err key.
        nullableStringAdapter.toJson(writer, value_.err)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("data")
        listOfTNullableAnyAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ResponseListData)"
}
