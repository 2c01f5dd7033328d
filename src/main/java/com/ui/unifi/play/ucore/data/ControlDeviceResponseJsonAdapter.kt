/*
 * Decodes and encodes a ControlDeviceResponse as a JSON object with one required "action_id"
 * string, using a String adapter obtained from the Moshi instance. Reading matches each key
 * against the prebuilt options and skips any unknown key. It rejects both an explicit null and a
 * missing "action_id". Writing emits that one field.
 */
package com.ui.unifi.play.ucore.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ControlDeviceResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ControlDeviceResponse>() {
    /**
     * Index 0 of this options set is what the branch for 0 in fromJson matches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("action_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java, emptySet(), "actionId"
    )

    override fun fromJson(reader: JsonReader): ControlDeviceResponse {
        reader.beginObject()

        var actionId: String? = null
        while (reader.hasNext()) {
            // selectName returns -1 for any name not in options, so an extra field such as
            // "extra": 5 is skipped along with its value instead of failing.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    actionId = this.stringAdapter.fromJson(reader)
                    if (actionId == null) {
                        throw Util.unexpectedNull("actionId", "action_id", reader)
                    }
                }
            }
        }

        reader.endObject()
        // A missing key leaves actionId null at this point, so {} fails here with missingProperty,
        // while {"action_id": null} already failed inside the loop with unexpectedNull.
        if (actionId == null) {
            throw Util.missingProperty("actionId", "action_id", reader)
        }

        return ControlDeviceResponse(actionId)
    }

    override fun toJson(writer: JsonWriter, value: ControlDeviceResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("action_id")

        this.stringAdapter.toJson(writer, value.actionId)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(43) {
            append("GeneratedJsonAdapter(").append("ControlDeviceResponse").append(')')
        }
    }
}
