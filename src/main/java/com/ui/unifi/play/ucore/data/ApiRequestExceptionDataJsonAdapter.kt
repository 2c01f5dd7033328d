/*
 * Reads and writes ApiRequestExceptionData as a JSON object with keys msg, metadata and data.
 * fromJson walks the object once, keeping each known key in a local and skipping others. It then
 * builds the instance, throwing when msg or data is null or absent, while metadata may be either.
 * toJson writes all three keys in a fixed order and writes metadata as null when absent.
 */
package com.ui.unifi.play.ucore.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ApiRequestExceptionDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiRequestExceptionData>() {
    /**
     * selectName returns an index into this list, so the order must match fromJson's branches: 0
     * is msg, 1 is metadata and 2 is data.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("msg", "metadata", "data")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "msg")
    private val nullableExceptionMetadataAdapter: JsonAdapter<ExceptionMetadata?> =
        moshi.adapter(ExceptionMetadata::class.java, emptySet(), "metadata")
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "data")

    override fun fromJson(reader: JsonReader): ApiRequestExceptionData {
        var msg: String? = null
        var metadata: ExceptionMetadata? = null
        var data_: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, because each match just reassigns
                // the local.
                0 -> msg = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("msg", "msg",
                    reader)
                // Unlike msg and data, an explicit null here is accepted and kept.
                1 -> metadata = nullableExceptionMetadataAdapter.fromJson(reader)
                2 -> data_ = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
                    "data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key given as null has already failed through unexpectedNull, and a key never seen
        // fails here through missingProperty. For example, {"msg":"x"} gets this far and then
        // throws for data.
        return ApiRequestExceptionData(
            msg = msg ?: throw Util.missingProperty("msg", "msg", reader),
            metadata = metadata,
            data = data_ ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiRequestExceptionData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("msg")
        stringAdapter.toJson(writer, value_.msg)
        writer.name("metadata")
        nullableExceptionMetadataAdapter.toJson(writer, value_.metadata)
        writer.name("data")
        listOfStringAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    /**
     * The capacity of 45 fits the fixed text GeneratedJsonAdapter(ApiRequestExceptionData)
     * exactly.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("ApiRequestExceptionData").append(')')
    }
}
