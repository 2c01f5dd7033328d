/*
 * Reads and writes Screen.DeviceDetail as a JSON object holding one non-null "deviceId" string,
 * ignoring any other field on input.
 */
package com.ui.unifi.play.navigation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Screen_DeviceDetailJsonAdapter(moshi: Moshi) : JsonAdapter<Screen.DeviceDetail>() {
    private val options: JsonReader.Options = JsonReader.Options.of("deviceId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "deviceId",
    )

    /**
     * Throws rather than returning null, so a successful read always yields a complete
     * DeviceDetail.
     */
    override fun fromJson(reader: JsonReader): Screen.DeviceDetail {
        var deviceId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If "deviceId" appears twice, the later read overwrites the earlier, so the last
            // value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // skipValue consumes a whole nested object or array, so extra fields of any
                    // shape are passed over.
                    reader.skipValue()
                }

                0 -> {
                    deviceId = stringAdapter.fromJson(reader)
                    if (deviceId == null) {
                        throw Util.unexpectedNull(
                            "deviceId",
                            "deviceId",
                            reader,
                        )
                    }
                }
            }
        }
        reader.endObject()
        // Reached for input like {} or {"other":1}, which fail as a missing property rather than
        // an unexpected null.
        if (deviceId == null) {
            throw Util.missingProperty("deviceId", "deviceId", reader)
        }
        return Screen.DeviceDetail(deviceId)
    }

    override fun toJson(writer: JsonWriter, value_: Screen.DeviceDetail?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("deviceId")
        stringAdapter.toJson(writer, value_.deviceId)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(41) { append("GeneratedJsonAdapter(Screen.DeviceDetail)") }
}
