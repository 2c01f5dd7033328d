/*
 * Maps Screen.DeviceRename to and from a JSON object with two required strings, "deviceId" and
 * "deviceName". Fields may arrive in any order and unknown ones are skipped. Each field is checked
 * for explicit null as it is read, and for absence once the object closes.
 */
package com.ui.unifi.play.navigation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Screen_DeviceRenameJsonAdapter(moshi: Moshi) : JsonAdapter<Screen.DeviceRename>() {
    private val options: JsonReader.Options = JsonReader.Options.of("deviceId", "deviceName")
    /**
     * One String adapter serves both fields; the "deviceId" passed here is only the field name
     * Moshi uses in error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "deviceId",
    )

    override fun fromJson(reader: JsonReader): Screen.DeviceRename {
        var deviceId: String? = null
        var deviceName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is "deviceId" and 1 is "deviceName", following the order given to
            // Options.of.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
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

                1 -> {
                    deviceName = stringAdapter.fromJson(reader)
                    if (deviceName == null) {
                        throw Util.unexpectedNull(
                            "deviceName",
                            "deviceName",
                            reader,
                        )
                    }
                }
            }
        }
        reader.endObject()
        // Checked in declaration order, so {"deviceName":"Lamp"} and {} both fail naming deviceId.
        if (deviceId == null) {
            throw Util.missingProperty("deviceId", "deviceId", reader)
        }
        if (deviceName == null) {
            throw Util.missingProperty("deviceName", "deviceName", reader)
        }
        // Passed positionally, so swapping these would exchange id and name without any error.
        return Screen.DeviceRename(deviceId, deviceName)
    }

    override fun toJson(writer: JsonWriter, value_: Screen.DeviceRename?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        // Output order is fixed as deviceId then deviceName, whatever order the input had.
        writer.beginObject()
        writer.name("deviceId")
        stringAdapter.toJson(writer, value_.deviceId)
        writer.name("deviceName")
        stringAdapter.toJson(writer, value_.deviceName)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(41) { append("GeneratedJsonAdapter(Screen.DeviceRename)") }
}
