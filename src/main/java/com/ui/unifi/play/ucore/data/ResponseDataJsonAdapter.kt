/*
 * Converts ResponseData<T> to and from JSON, building the adapter for T from the single type
 * argument given at construction. Reading accepts err as null or absent, but type and data must be
 * present and non-null. Unknown keys are skipped. Writing emits err, type and data in that order.
 */
package com.ui.unifi.play.ucore.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

@Suppress("unused")
class ResponseDataJsonAdapter<T>(moshi: Moshi, types: Array<Type>) :
    JsonAdapter<ResponseData<T>>() {
    /**
     * Init blocks and property initializers run in declaration order, so this check runs before
     * types[0] is read below. Requesting ResponseData<ReminderData> passes one type; any other
     * count throws IllegalArgumentException.
     */
    init {
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }

    private val options = JsonReader.Options.of("err", "type", "data")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "err")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "type")

    /**
     * Resolves the adapter for T from types[0]; a null result from it is still rejected when data
     * is read.
     */
    private val tNullableAnyAdapter = moshi.adapter<T>(types[0], emptySet(), "data")

    override fun fromJson(reader: JsonReader): ResponseData<T> {
        var err: String? = null
        var type: String? = null
        var data_: T? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // err has no null check, so an absent key and an explicit null both leave it null.
                0 -> err = nullableStringAdapter.fromJson(reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "type", "type", reader
                )

                // A JSON null for data throws, and the error message names the property data_
                // together with the JSON key data.
                2 -> data_ = tNullableAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "data_", "data", reader
                )

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only type and data are checked for absence; err passes through as read, possibly null.
        return ResponseData(
            err,
            type ?: throw Util.missingProperty("type", "type", reader),
            data_ ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ResponseData<T>?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("err")
        nullableStringAdapter.toJson(writer, value_.err)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("data")
        tNullableAnyAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(34) {
            append("GeneratedJsonAdapter").append('(').append("ResponseData").append(')')
        }
    }
}
